/*
 * Reads an upload's bundle through the same keys UploadRequest writes, and presents them as send
 * parameters. Some values are derived rather than stored: the login check comes from the uin, and
 * retry-on-exist is the inverse of disableRetry. The retry flag comes from the retry count, and
 * the package id comes from the channel.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * Service-side view of an UploadRequest's bundle, in the terms of the servant's send.
 * The anonymous uin 999 is sent without login check.
 */
public class TransferArgs {
    private final Bundle data;

    /**
     * A null bundle becomes an empty one, so the getters return defaults (0, null, false) instead
     * of failing.
     */
    public TransferArgs(Bundle data) {
        this.data = data != null ? data : new Bundle();
    }

    public long getUin() {
        return data.getLong("uin");
    }

    public byte[] getData() {
        return data.getByteArray("busiData");
    }

    public String getCommand() {
        return data.getString("command");
    }

    /**
     * Any uin other than 999 requires a login check; an unset uin reads 0 and is therefore
     * checked.
     */
    public boolean isCheckLogin() {
        return getUin() != 999L;
    }

    /**
     * Retry stays on unless disableRetry was set to true.
     */
    public boolean isRetryOnExist() {
        return !data.getBoolean("disableRetry");
    }

    public int getTimeout() {
        return data.getInt("timeout");
    }

    /**
     * Returns 1 once retriedTimes is positive, else 0; for example, 2 retries gives 1.
     */
    public int getRetryFlag() {
        return getRetryCount() > 0 ? 1 : 0;
    }

    public int getRetryCount() {
        return data.getInt("retriedTimes");
    }

    /**
     * Reads the int channel that UploadRequest stores and widens it to a long.
     */
    public long getRetryPkgId() {
        return data.getInt("channel");
    }

    /**
     * The cast keeps only the low 8 bits of the int flags; for example, 0x1FF becomes -1.
     */
    public byte getReportFlag() {
        return (byte) data.getInt("flags");
    }

    @Override
    public String toString() {
        return "TransferArgs[uin=" + getUin() + ", cmd=" + getCommand() + ", timeout=" + getTimeout() + "]";
    }
}
