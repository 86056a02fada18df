/*
 * Wraps one binder so it can travel inside a Bundle or Parcel: writeToParcel writes it as a strong
 * binder and CREATOR reads it back into a new wrapper.
 */
package com.tencent.component.app.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Carries a service's binder inside a Bundle. */
public class ParcelableBinder implements Parcelable {
    public static final Parcelable.Creator<ParcelableBinder> CREATOR = new Parcelable.Creator<ParcelableBinder>() {
        @Override
        public ParcelableBinder createFromParcel(Parcel source) {
            // Reads the single field in the way writeToParcel wrote it.
            return new ParcelableBinder(source.readStrongBinder());
        }

        @Override
        public ParcelableBinder[] newArray(int size) {
            return new ParcelableBinder[size];
        }
    };

    private final IBinder binder;

    public ParcelableBinder(IInterface service) {
        // A null service gives a wrapper around a null binder rather than a failure.
        this(service == null ? null : service.asBinder());
    }

    public ParcelableBinder(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }
}
