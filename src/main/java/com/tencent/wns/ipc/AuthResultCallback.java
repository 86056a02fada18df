/*
 * Turns both result paths into one onAuthFinished call. A bundle becomes an AuthResult, and a bare
 * code becomes an empty AuthResult carrying that code.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

public abstract class AuthResultCallback extends BundleResultCallback {
    @Override
    public final boolean onResultBundle(RequestInfo context, Bundle bundle) {
        // The cast requires the context to be a BundleResponseContext.
        onAuthFinished((BundleResponseContext) context, new AuthResult(bundle));
        return true;
    }

    @Override
    public final void onResultCode(RequestInfo context, int resultCode) {
        AuthResult result = new AuthResult(null);
        result.setResultCode(resultCode);
        onAuthFinished((BundleResponseContext) context, result);
    }

    public abstract void onAuthFinished(BundleResponseContext context, AuthResult result);
}
