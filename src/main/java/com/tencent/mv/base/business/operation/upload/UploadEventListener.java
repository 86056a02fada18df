/*
 * Implements the upload library's event callbacks, but every method returns without side effects,
 * so results and errors delivered here, successful (resultCode 0) or not, lead to no action.
 */
package com.tencent.mv.base.business.operation.upload;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.IUploadEventListener;
import com.tencent.upload.uinterface.UploadResult;

public class UploadEventListener implements IUploadEventListener {
    public UploadEventListener() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void a() {
    }

    @Override
    public void onUploadResult(UploadResult uploadResult) {
        if (uploadResult.resultCode == 0) {
        }
    }

    @Override
    public void onUploadError(int errorCode, String errorMsg, String flowId, int requestId) {
    }
}
