package com.tencent.mv.protocol.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceStruct;

/**
 * Base of every request: the Jce body, the callback that gets the result, and the flags kept
 * when the request is written to a Parcel.
 */
public abstract class TinRequest implements Parcelable {
    public JceStruct req;
    public TinResultCallback listener;
    public boolean cacheable;
    public long timestamp;
    private int priority;

    public TinRequest() {
    }

    public TinRequest(Parcel in) {
        cacheable = in.readInt() != 0;
        timestamp = in.readLong();
        priority = in.readInt();
    }

    public void setCallback(TinResultCallback callback) {
        listener = callback;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The class loader the response body is read with; null reads it by key alone.
     */
    public ClassLoader getResponseClassLoader() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(cacheable ? 1 : 0);
        out.writeLong(timestamp);
        out.writeInt(priority);
    }
}
