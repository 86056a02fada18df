/*
 * Builds an upload by writing each field into the inherited bundle under keys that TransferArgs
 * reads on the service side. The attachment is kept only as a Java field, so it never enters the
 * bundle. A request rebuilt from a bundle therefore has no attachment.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * One business request (command + payload) sent through WNS for an account uin. The attachment
 * stays in the calling process.
 */
public class UploadRequest extends RequestInfo {
    /**
     * Not in the bundle, so it does not cross processes and is lost when the request is rebuilt
     * from its bundle.
     */
    private Object attachment;

    public UploadRequest() {
    }

    public UploadRequest(Bundle data) {
        super(data);
    }

    public long getAccountUin() {
        return data.getLong("uin");
    }

    public void setAccountUin(long uin) {
        data.putLong("uin", uin);
    }

    /**
     * Returns the same value as getAccountUin, since both read the uin key.
     */
    public long getUid() {
        return getAccountUin();
    }

    public byte[] getBusiData() {
        return data.getByteArray("busiData");
    }

    /**
     * TransferArgs reads these bytes back under the same busiData key.
     */
    public void setBusiData(byte[] busiData) {
        data.putByteArray("busiData", busiData);
    }

    public String getCommand() {
        return data.getString("command");
    }

    public void setCommand(String command) {
        data.putString("command", command);
    }

    public void setNeedAck(boolean needAck) {
        data.putBoolean("needAck", needAck);
    }

    /**
     * TransferArgs turns any positive count into retry flag 1.
     */
    public void setRetriedTimes(int times) {
        data.putInt("retriedTimes", times);
    }

    /**
     * TransferArgs keeps only the low 8 bits of this value as its report flag.
     */
    public void setFlags(int flags) {
        data.putInt("flags", flags);
    }

    public void setPriority(int priority) {
        data.putInt("priority", priority);
    }

    public void setTimeout(int timeout) {
        data.putInt("timeout", timeout);
    }

    /**
     * TransferArgs reports the inverse of this value as isRetryOnExist.
     */
    public void setDisableRetry(boolean disableRetry) {
        data.putBoolean("disableRetry", disableRetry);
    }

    /**
     * TransferArgs returns this value, widened to a long, as the retry package id.
     */
    public void setChannel(int channel) {
        data.putInt("channel", channel);
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        byte[] busi = getBusiData();
        // Logs the payload size rather than its bytes; the size is 0 when no payload is set.
        return "UploadRequest[uin=" + getAccountUin() + ", cmd=" + getCommand() + ", size=" + (busi == null ? 0 : busi.length)
                + ", timeout=" + data.getInt("timeout") + ", retried=" + data.getInt("retriedTimes") + "]";
    }
}
