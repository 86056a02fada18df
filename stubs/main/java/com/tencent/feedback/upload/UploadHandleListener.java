// Stand-in for the Tencent crash report SDK (not available): the upload listener.
package com.tencent.feedback.upload;

public interface UploadHandleListener {
    void onUploadStart(int requestType);

    void onUploadEnd(int requestType, int resultType, long uploadBytes, long downloadBytes, boolean success, String extraMessage);
}
