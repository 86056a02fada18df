/*
 * Holds an account's session ticket bytes and their expiry time in ms, and carries them between
 * processes as a Parcelable. writeToParcel and CREATOR both use the order b2, b2Gt, expireTime, so
 * a new field must be added to both in the same place.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The session ticket (B2 and its key B2Gt) of an account, valid until expireTime (ms).
 */
public class B2Ticket implements Parcelable {
    private byte[] b2;
    private byte[] b2Gt;
    private long expireTime;

    public B2Ticket(byte[] b2, byte[] b2Gt, long expireTime) {
        this.b2 = b2;
        this.b2Gt = b2Gt;
        this.expireTime = expireTime;
    }

    public byte[] getB2() {
        return b2;
    }

    public byte[] getB2Gt() {
        return b2Gt;
    }

    /**
     * Requires a non-empty b2. An expireTime of zero or less means the ticket never expires.
     * Otherwise it must still lie ahead of the clock, so expireTime 1000 stops being valid once
     * currentTimeMillis reaches 1000.
     */
    public boolean isValid() {
        return b2 != null && b2.length > 0 && (expireTime <= 0 || expireTime > System.currentTimeMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(b2);
        dest.writeByteArray(b2Gt);
        dest.writeLong(expireTime);
    }

    public static final Parcelable.Creator<B2Ticket> CREATOR = new Parcelable.Creator<B2Ticket>() {
        @Override
        public B2Ticket createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads happen in the same order
            // writeToParcel wrote them.
            return new B2Ticket(in.createByteArray(), in.createByteArray(), in.readLong());
        }

        @Override
        public B2Ticket[] newArray(int size) {
            return new B2Ticket[size];
        }
    };
}
