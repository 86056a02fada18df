package com.tencent.wns.data.protocol;

/**
 * Outcome of a request sent through the session: a server reply (rsp is the QmfDownstream),
 * raw data received for it, or an error code.
 */
public interface ProtocolCallback {
    void onSuccess(long uin, int bizCode, Object rsp, boolean fromServer);

    void onDataReceived(long uin, boolean fromServer, byte[] data);

    void onError(long uin, int errCode, String errMsg);
}
