// Stand-in for the Tencent upload SDK (not available): the app's upload event listener.
package com.tencent.upload.uinterface;

public interface IUploadEventListener {
    void a();

    void onUploadResult(UploadResult result);

    void onUploadError(int errorCode, String errorMsg, String flowId, int requestId);
}
