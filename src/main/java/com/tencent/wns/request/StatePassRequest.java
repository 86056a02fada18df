package com.tencent.wns.request;

/**
 * Passing a login state of an account (uid) to the server.
 */
public class StatePassRequest {
    private final String uid;

    public StatePassRequest(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
