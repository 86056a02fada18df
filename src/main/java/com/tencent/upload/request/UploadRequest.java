/*
 * Shared submit path for concrete requests. A subclass builds an UploadTask in upload() and passes
 * it to validAndUpload. That method attaches task_state and business_refer, sets the retried flag
 * and validates the path and login data. It then either reports the error code through the task's
 * callback or hands the task to the UploadManager singleton. subFlowId derives a per-file flow id.
 */
package com.tencent.upload.request;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.upload.config.ErrorCodes;
import com.tencent.upload.uinterface.UploadCallback;
import com.tencent.upload.uinterface.UploadManager;
import com.tencent.upload.uinterface.UploadTask;

import java.io.Serializable;
import java.util.HashMap;

public abstract class UploadRequest extends Request implements Serializable {

	private static final long serialVersionUID = 55452125744512L;
	private static final String TAG = "UploadRequest";

	protected UploadCallback mCallback;
	protected int mFlowId;
	protected UploadTask mUploadTask;
	public String mTaskState;
	/**
	 * 用于上报上传任务的业务相关类型
	 */
	public String mBusinessRefer;

	public abstract void upload(byte[] vLoginData, byte[] vLoginKey,
			byte[] b2Gt, int loginMainType, byte[] openid);

	public void updateSvrTime(long svrTime) {
		
	}

	public boolean cancel() {
		return false;
	}
	
	public String getUploadPath() {
		return "";
	}

	public void setUploadCallback(UploadCallback callback) {
		this.mCallback = callback;
	}


	@Override
	public String dump() {
		return null;
	}

	protected void validAndUpload(UploadTask task) {
		// A new map replaces any transfer data the task already had. Keys are added only for
		// non-empty values.
		HashMap<String, String> transferData = new HashMap<String, String>();

		if (!TextUtils.isEmpty(mTaskState)) {
			transferData.put("task_state", mTaskState);
		}
		if (!TextUtils.isEmpty(mBusinessRefer)) {
			transferData.put("business_refer", mBusinessRefer);
		}
		task.transferData = transferData;
		// Any other state leaves hasRetried as the task already had it.
		if ("add_task".equals(mTaskState)) {
			task.hasRetried = false;
		} else if ("retry_task".equals(mTaskState)) {
			task.hasRetried = true;
		}

		int checkResult = this.checkValidValue(task);
		if (checkResult != 0) {
			Log.e(TAG, "check not pass");
			String errorMSg = ErrorCodes.getErrorMessage(checkResult);
			task.uploadTaskCallback.onUploadError(task, checkResult, errorMSg);
		} else {
			// The state is changed only after the check passes, so a rejected task keeps the state
			// it arrived with.
			task.transferData.put("task_state", "running_task");
			Log.d(TAG, "upload result : "
					+ UploadManager.getInstance().upload(task));
		}
	}

	/**
	 * Checks run in order. An empty path gives 1700 before the credentials are examined. Any of
	 * the three login arrays being null or empty gives 1702. Otherwise an iUin below 10000 gives
	 * 1703, and a pass gives 0.
	 */
	protected int checkValidValue(UploadTask task) {
		int retCode = 0;
		if (TextUtils.isEmpty(task.uploadFilePath)) {
			retCode = 1700;
		} else {
			byte[] vLoginData = task.vLoginData;
			byte[] vLoginKey = task.vLoginKey;
			byte[] vLoginB2 = task.b2Gt;

			boolean vLoginDataValid = vLoginData != null
					&& vLoginData.length != 0 ? true : false;
			boolean vLoginKEyValid = vLoginKey != null
					&& vLoginKey.length != 0 ? true : false;
			boolean vLoginB2Valid = vLoginB2 == null || vLoginB2.length == 0 ? false
					: true;
			if (vLoginDataValid && vLoginKEyValid && vLoginB2Valid) {
				if (task.iUin < 10000) {
					retCode = 1703;
				} else {
					retCode = 0;
				}
			} else {
				retCode = 1702;
			}
		}

		return retCode;
	}

	public static int convertUploadType(int type) {
		return 2;
	}

	/**
	 * Example: with type 2 and a null path, the string "2" hashes to 50, and adding 2 gives 52.
	 * The addition can wrap around the int range.
	 */
	protected static int subFlowId(int uploadType, String filePath) {
		if (filePath == null) {
			filePath = "";
		}
		filePath += String.valueOf(uploadType);

		int subFlowId = filePath.hashCode();
		subFlowId += uploadType;
		Log.d(TAG, "mFlowId-->flowid." + uploadType + "," + subFlowId);
		return subFlowId;
	}

}
