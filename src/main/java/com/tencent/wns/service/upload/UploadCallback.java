package com.tencent.wns.service.upload;

/**
 * Outcome of a log/file upload done by the service.
 */
public interface UploadCallback {
    void onResult(boolean success);
}
