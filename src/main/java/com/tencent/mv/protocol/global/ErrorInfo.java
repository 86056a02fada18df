/*
 * Holds the outcome of one request, filled through setters by whatever code processes the
 * response; every field stays at 0, null or false until it is set.
 */
package com.tencent.mv.protocol.global;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;

/**
 * Result of a request: the result code and message, the decoded business response and the raw
 * packet it came from.
 */
public class ErrorInfo {
    private int resultCode;
    private String message;
    /**
     * success is set on its own and is not derived from resultCode, so the two disagree if a
     * caller sets only one of them.
     */
    private boolean success;
    private boolean fromCache;
    private JceStruct busiRsp;
    private UniPacket packet;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public JceStruct getBusiRsp() {
        return busiRsp;
    }

    public void setBusiRsp(JceStruct busiRsp) {
        this.busiRsp = busiRsp;
    }

    public void setPacket(UniPacket packet) {
        this.packet = packet;
    }

    @Override
    public String toString() {
        // Only the code, the message and the two flags are printed; the business response and the
        // packet are left out.
        return "ErrorInfo [resultCode=" + resultCode + ", message=" + message + ", success=" + success + ", fromCache=" + fromCache + "]";
    }
}
