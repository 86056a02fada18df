/*
 * Packs a state-pass outcome into the inherited bundle under fixed keys.
 */
package com.tencent.wns.ipc;

/**
 * Result of a state-pass request.
 */
public class StatePassResponse extends BundleResult {
    public StatePassResponse() {
    }

    public StatePassResponse(int resultCode, String errorMessage, int state, byte[] extra, String uid) {
        setResultCode(resultCode);
        setErrorMessage(errorMessage);
        data.putInt("state", state);
        // Bundle values may be null, so a null extra is stored as null.
        data.putByteArray("extra", extra);
        data.putString("uid", uid);
    }
}
