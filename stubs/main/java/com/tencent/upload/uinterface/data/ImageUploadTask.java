// Stand-in for the Tencent upload SDK (not available): a photo upload task.
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.UploadTask;

public class ImageUploadTask extends UploadTask {
    public long iUploadTime;
    public String sPicTitle;
    public String sPicDesc;
    public String sAlbumName;
    public String sAlbumID;
    public int iAlbumTypeID;
    public int iBitmap;
    public boolean bWaterType;
    public int preupload;
    public int iSync;
    public int iDistinctUse;

    public ImageUploadTask(boolean isHead, String filePath) {
        this.uploadFilePath = filePath;
    }
}
