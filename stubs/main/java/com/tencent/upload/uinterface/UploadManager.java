// Stand-in for the Tencent upload SDK (not available): there is no upload service, so every task is answered with an
// error through its callback.
package com.tencent.upload.uinterface;

import android.content.Context;

import com.tencent.upload.config.ErrorCodes;

public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IUploadConfig config, IUploadLog logger, IUploadEventListener listener) {
    }

    /** Returns whether the task was accepted: never. */
    public boolean upload(UploadTask task) {
        if (task.uploadTaskCallback != null) {
            task.uploadTaskCallback.onUploadError(task, ErrorCodes.NO_SERVICE, ErrorCodes.getErrorMessage(ErrorCodes.NO_SERVICE));
        }
        return false;
    }

    public boolean cancel(UploadTask task) {
        return false;
    }

    public void clear() {
    }
}
