// Stand-in for the Tencent upload SDK (not available): the callback of one upload task.
package com.tencent.upload.uinterface;

public interface UploadCallback {
    void onUploadError(UploadTask task, int errorCode, String errorMsg);
}
