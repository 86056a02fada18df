/*
 * Builds an ImageUploadTask for the first image in the list and submits it through the inherited
 * validAndUpload. The task is created in upload(), so cancel() returns false until upload() has
 * run. The task carries the constructor's uin, description, batch id, attachment and upload time.
 * It also gets fixed values for refer, login type, album fields, upload type and distinct use.
 */
package com.tencent.upload.request;

import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.UploadManager;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;

public class UploadShuoShuoRequest extends UploadRequest {
    private static final long serialVersionUID = -233824788822822L;

    private long mUin;
    private final String aPhotoName;
    private final ArrayList<UploadImageObject> aPhotoFilePaths;
    private final String photoDescription;
    private final long batchId;

    private ImageUploadTask mImageUploadTask;

    private int iBusiNessType = 0;
    private byte[] vBusiNessData = null;
    private long uploadTime;

    public UploadShuoShuoRequest(long uin, String photoName, ArrayList<UploadImageObject> photoFilePaths, String newStatus, long batchId, int flowId,
                                 String businessOrRefer, byte[] attach, long updateTime) {
        this.mUin = uin;
        aPhotoName = "";
        aPhotoFilePaths = photoFilePaths;
        photoDescription = newStatus;
        this.batchId = batchId;
        mFlowId = flowId;
        mBusinessRefer = businessOrRefer;
        // The business type is set to 1 here, so the attachment is copied onto the task and
        // needUploadMoodRequest returns false.
        iBusiNessType = 1;
        vBusiNessData = attach;
        uploadTime = updateTime;
    }

    @Override
    public void upload(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt, int loginType, byte[] attach) {
        initTaskAdapter(vLoginData, vLoginKey, b2Gt, loginType, attach);
        validAndUpload(mImageUploadTask);
    }

    private void initTaskAdapter(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt, int loginType, byte[] attach) {
        // Only the first element is used. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        UploadImageObject pic = aPhotoFilePaths.get(0);
        mImageUploadTask = new ImageUploadTask(false, pic.getFilePath());

        mImageUploadTask.iUploadTime = this.uploadTime;

        // mFlowId is passed as the type argument, so the task's flow id mixes it with the file
        // path (see subFlowId).
        mImageUploadTask.flowId = subFlowId(mFlowId, pic.getFilePath());
        mImageUploadTask.iUin = mUin;
        mImageUploadTask.sRefer = "mqzone";
        // The task's login type is 1 whatever loginType is passed.
        mImageUploadTask.iLoginType = 1;
        mImageUploadTask.vLoginData = vLoginData;
        mImageUploadTask.vLoginKey = vLoginKey;
        mImageUploadTask.b2Gt = b2Gt;
        mImageUploadTask.uploadFilePath = pic.getFilePath();
        mImageUploadTask.md5 = pic.getMd5();
        mImageUploadTask.sPicTitle = aPhotoName;
        mImageUploadTask.sPicDesc = photoDescription;
        // The limit counts bytes in the default charset, not characters. For example, 400
        // three-byte characters (1200 bytes) are cut to the whole characters within their first 1000 bytes.
        if (null != mImageUploadTask.sPicDesc) {// 描述限制在1000字节以内
            // Encoding and decoding both use the platform default charset, so the byte count and
            // the decoder agree.
            byte[] utfdata = mImageUploadTask.sPicDesc.getBytes();
            if (null != utfdata && utfdata.length > 1000) {
                byte[] tmpdata = new byte[1000];
                System.arraycopy(utfdata, 0, tmpdata, 0, 1000);
                try {
                    // IGNORE drops a character split by the 1000-byte cut, so the text ends at the
                    // last whole character. Unmappable characters are replaced.
                    mImageUploadTask.sPicDesc = Charset.defaultCharset().newDecoder()
                            .onMalformedInput(CodingErrorAction.IGNORE)
                            .onUnmappableCharacter(CodingErrorAction.REPLACE)
                            .decode(ByteBuffer.wrap(tmpdata)).toString();// 超过1000截断
                } catch (CharacterCodingException e) {
                    // If decoding still throws, the truncated bytes are decoded with the default
                    // constructor, which may leave a partial character.
                    mImageUploadTask.sPicDesc = new String(tmpdata);
                }
            }
        }
        mImageUploadTask.sAlbumName = "";
        mImageUploadTask.iBitmap = 0;
        mImageUploadTask.iUploadType = 2;
        mImageUploadTask.iBatchID = batchId;
        mImageUploadTask.bWaterType = false;
        mImageUploadTask.iBusiNessType = this.iBusiNessType;
        // With business type 0, vBusiNessData is not set here.
        if (mImageUploadTask.iBusiNessType != 0) {
            mImageUploadTask.vBusiNessData = this.vBusiNessData;
        }
        mImageUploadTask.preupload = 0;
        mImageUploadTask.iSync = 0;
        mImageUploadTask.sAlbumID = "";
        mImageUploadTask.iAlbumTypeID = 7;
        mImageUploadTask.iDistinctUse = 11303;
        // The callback is read at this point, so setUploadCallback must be called before upload()
        // for the task to report to it.
        mImageUploadTask.uploadTaskCallback = this.mCallback;
    }

    public boolean needUploadMoodRequest() {
        if (iBusiNessType == 2) {
            return true;
        }
        return false;
    }

    @Override
    public boolean cancel() {
        if (mImageUploadTask != null) {
            // Cancels the task built by the most recent upload() call.
            return UploadManager.getInstance().cancel(mImageUploadTask);
        }
        return false;
    }
}
