/*
 * Parcelable creator that rebuilds RadioPreference.SavedState objects from a Parcel and allocates
 * arrays of them of the requested size.
 */
package com.tencent.mv.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    public RadioPreference.SavedState createFromParcel(Parcel parcel) {
        return new RadioPreference.SavedState(parcel);
    }

    public RadioPreference.SavedState[] newArray(int size) {
        return new RadioPreference.SavedState[size];
    }
}
