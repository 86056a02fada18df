package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * Receives the UploadResponse of an UploadRequest; a failure without reply becomes a response
 * carrying only the WNS code.
 */
public abstract class UploadCallback extends ResultCallback {
    @Override
    public final boolean onResultBundle(RequestInfo context, Bundle bundle) {
        onUploadFinished((UploadRequest) context, new UploadResponse(bundle));
        return true;
    }

    @Override
    public final void onResultCode(RequestInfo context, int resultCode) {
        UploadResponse response = new UploadResponse();
        response.setWnsCode(resultCode);
        onUploadFinished((UploadRequest) context, response);
    }

    public abstract void onUploadFinished(UploadRequest request, UploadResponse response);
}
