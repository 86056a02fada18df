/*
 * Holder for a state-pass outcome: result code, error message, state, extra bytes and uid, each
 * set once in the constructor.
 */
package com.tencent.wns.request;

public class StatePassResult {
    private final int resultCode;
    private final String errorMessage;
    private final int state;
    private final byte[] extra;
    private final String uid;

    public StatePassResult(int resultCode, String errorMessage, int state, byte[] extra, String uid) {
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
        this.state = state;
        this.extra = extra;
        this.uid = uid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by any caller are seen by all
     * holders.
     */
    public byte[] getExtra() {
        return extra;
    }

    public String getUid() {
        return uid;
    }
}
