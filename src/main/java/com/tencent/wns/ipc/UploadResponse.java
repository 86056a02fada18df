/*
 * Wraps an upload result bundle. The WNS code lives in the base result code. Every other value has
 * its own key, and each getter reads back what its paired setter wrote.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Result of an UploadRequest: WNS code (the result code), business code, the business reply
 * bytes, and whether it came from the server (otherwise it is cached) and succeeded.
 */
public class UploadResponse extends BundleResult {
    public UploadResponse() {
    }

    public UploadResponse(Bundle data) {
        super(data);
    }

    /**
     * Alias of the base result code; setWnsCode writes the same slot.
     */
    public int getWnsCode() {
        return getResultCode();
    }

    public void setWnsCode(int code) {
        setResultCode(code);
    }

    public int getBizCode() {
        return data.getInt("bizCode");
    }

    public void setBizCode(int code) {
        data.putInt("bizCode", code);
    }

    /**
     * Reads the busiBuff key that setBusiBuff writes, or null if it was never set.
     */
    public byte[] getData() {
        return data.getByteArray("busiBuff");
    }

    public void setBusiBuff(byte[] buff) {
        data.putByteArray("busiBuff", buff);
    }

    public void setErrMsg(String msg) {
        setErrorMessage(msg);
    }

    /**
     * Inverts fromServer, so an unset flag makes the response count as cached; a response built
     * from a bare code, as UploadCallback does, reports cached.
     */
    public boolean isCached() {
        return !data.getBoolean("fromServer");
    }

    public void setFromServer(boolean fromServer) {
        data.putBoolean("fromServer", fromServer);
    }

    /**
     * False until setSucceeded(true) is called, independent of the WNS and business codes.
     */
    public boolean isSuccess() {
        return data.getBoolean("succeeded");
    }

    public void setSucceeded(boolean succeeded) {
        data.putBoolean("succeeded", succeeded);
    }

    /**
     * Must be Serializable so the bundle can be parceled across processes.
     */
    public void setExtra(Serializable extra) {
        data.putSerializable("extra", extra);
    }

    @Override
    public String toString() {
        byte[] buff = getData();
        return "UploadResponse[wnsCode=" + getWnsCode() + ", bizCode=" + getBizCode() + ", msg=" + getErrorMessage()
                + ", fromServer=" + !isCached() + ", succeeded=" + isSuccess() + ", size=" + (buff == null ? 0 : buff.length) + "]";
    }
}
