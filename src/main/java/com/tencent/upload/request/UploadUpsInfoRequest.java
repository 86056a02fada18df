/*
 * Builds an UpsImageUploadTask for one image and submits it through the inherited validAndUpload.
 * The task carries a business id, data type, raw-keeping flag, optional attached data and the
 * image's position in a batch. A new task is built on each upload() call and kept for cancel(),
 * which returns false before the first upload. getUploadResult returns the field the constructor
 * sets to null.
 */
package com.tencent.upload.request;

import com.tencent.upload.model.UploadImageObject;
import com.tencent.upload.uinterface.UploadManager;
import com.tencent.upload.uinterface.data.UpsImageUploadResult;
import com.tencent.upload.uinterface.data.UpsImageUploadTask;

public class UploadUpsInfoRequest extends UploadRequest {

	private static final long serialVersionUID = 8787876666537713L;

	public static final String TAG = UploadUpsInfoRequest.class.getSimpleName();

	private long mUin;
	private String sBusinessId;
	private int mUploadType;
	private int mQuality;
	private boolean mIsKeepRaw;
	private byte[] vData;
	private UploadImageObject mImage;
	/**
	 * This private field hides the inherited protected mFlowId, so initTaskAdapter reads this
	 * copy.
	 */
	private int mFlowId;
	private UpsImageUploadResult mUploadResult;
	private long mBatchId;

	public String mImagePath;
	public String mPath;

	private UpsImageUploadTask mUpsUploadTask;

	private int mBatchUploadCount;
	private int mCurrentUploadOrder;

	public UploadUpsInfoRequest(long uin, String businessId, int uploadType,
			int quality, boolean isKeepRaw, byte[] data,
			UploadImageObject image, int flowId, long batchId,
			int batchUploadCount, int currentUploadOrder) {
		mUin = uin;
		sBusinessId = businessId;
		mUploadType = uploadType;
		mQuality = quality;
		mIsKeepRaw = isKeepRaw;
		vData = data;
		mImage = image;
		mFlowId = flowId;
		mUploadResult = null;
		mBatchId = batchId;
		mBatchUploadCount = batchUploadCount;
		mCurrentUploadOrder = currentUploadOrder;
		// The image is read here, so a null image fails at construction with NullPointerException.
		mImagePath = mImage.getFilePath();
	}

	private void initTaskAdapter(byte[] vLoginData, byte[] vLoginKey,
			byte[] b2Gt, int loginType, byte[] openid) {
		mUpsUploadTask = new UpsImageUploadTask(true);

		 String filePath = mImage.getFilePath();
		 mUpsUploadTask.flowId = this.subFlowId(mFlowId, filePath);
		mUpsUploadTask.iUin = mUin;
		mUpsUploadTask.sRefer = "mqzone";

		// Login type is fixed at 1 whatever loginType is passed.
		mUpsUploadTask.iLoginType = 1;
		mUpsUploadTask.vLoginData = vLoginData;
		mUpsUploadTask.vLoginKey = vLoginKey;
		mUpsUploadTask.b2Gt = b2Gt;
		mUpsUploadTask.sBusinessId = sBusinessId;
		// The file id depends only on the current time, so two tasks built in the same millisecond
		// get the same id.
		mUpsUploadTask.fileId = this.generateRandomFileID(mImage.getFilePath());
		mUpsUploadTask.dataType = mUploadType;
		mUpsUploadTask.vBusiNessData = vData;
		mUpsUploadTask.keepRaw = mIsKeepRaw ? 1 : 0;
		// convertUploadType returns 2 for any quality, so iUploadType is 2.
		mUpsUploadTask.iUploadType = UploadUpsInfoRequest.convertUploadType(mQuality);
		mUpsUploadTask.uploadFilePath = mImage.getFilePath();
		mUpsUploadTask.md5 = mImage.getMd5();
		// The callback is captured now, so setUploadCallback must run before upload().
		mUpsUploadTask.uploadTaskCallback = this.mCallback;

		// Only the presence of data counts here: null gives 0, and any array, even an empty one,
		// gives 1.
		if (vData == null) {
			mUpsUploadTask.iBusiNessType = 0;
		} else {
			mUpsUploadTask.iBusiNessType = 1;
		}
		mUpsUploadTask.iBatchUploadCount = this.mBatchUploadCount;
		mUpsUploadTask.iCurrentUploadOrder = this.mCurrentUploadOrder;

		mUpsUploadTask.sCommand = "GroupService.AddPost";
		mUpsUploadTask.iBatchID = this.mBatchId;
	}

	@Override
	public void upload(byte[] vLoginData, byte[] vLoginKey, byte[] b2Gt,
			int loginType, byte[] openid) {
		initTaskAdapter(vLoginData, vLoginKey, b2Gt, loginType, openid);
		validAndUpload(mUpsUploadTask);
	}

	@Override
	public boolean cancel() {
		if (mUpsUploadTask != null) {
			return UploadManager.getInstance().cancel(this.mUpsUploadTask);
		}
		return false;
	}

	public UpsImageUploadResult getUploadResult() {
		return mUploadResult;
	}

	public int getUploadType() {
		return mUploadType;
	}

	/**
	 * Appends System.currentTimeMillis() to a fixed prefix. imagePath does not affect the result.
	 */
	private String generateRandomFileID(String imagePath) {

		StringBuilder sb = new StringBuilder();
		
		sb.append("8ZLHHAATAUO3YCR3BRO12");		
		sb.append(System.currentTimeMillis());

		return sb.toString();
	}
}
