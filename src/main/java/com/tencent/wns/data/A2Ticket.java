/*
 * Wraps the ticket bytes and parcels them as one byte array, which DefaultAccountStorage
 * Base64-encodes for storage.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The long-lived login ticket (A2) of an account.
 */
public class A2Ticket implements Parcelable {
    /**
     * Held by reference, not copied, so getA2 exposes the same array the constructor received.
     */
    private byte[] a2;

    public A2Ticket(byte[] a2) {
        this.a2 = a2;
    }

    public byte[] getA2() {
        return a2;
    }

    @Override
    public String toString() {
        // Shows only the length, never the bytes; a null array shows 0.
        return "A2Ticket[len=" + (a2 == null ? 0 : a2.length) + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeByteArray pairs with createByteArray in CREATOR, so a null array reads back as
        // null.
        dest.writeByteArray(a2);
    }

    public static final Parcelable.Creator<A2Ticket> CREATOR = new Parcelable.Creator<A2Ticket>() {
        @Override
        public A2Ticket createFromParcel(Parcel in) {
            return new A2Ticket(in.createByteArray());
        }

        @Override
        public A2Ticket[] newArray(int size) {
            return new A2Ticket[size];
        }
    };
}
