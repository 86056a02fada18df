package com.tencent.mv.base.business.operation.upload;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.i;
import com.tencent.upload.uinterface.o;

/**
 * Receives upload events; none of the callbacks changes any state here.
 */
public class UploadEventListener implements i {
    public UploadEventListener() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(o uploadResult) {
        if (uploadResult.g == 0) {
        }
    }

    @Override
    public void a(int errorCode, String errorMsg, String flowId, int requestId) {
    }
}
