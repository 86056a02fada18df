package com.tencent.mv.protocol.global;

/**
 * Receives the outcome of a sent request: a decoded response or an error code with its message.
 */
public interface TinResultCallback {
    void onError(int code, String message);

    void onResponse(ErrorInfo errorInfo);
}
