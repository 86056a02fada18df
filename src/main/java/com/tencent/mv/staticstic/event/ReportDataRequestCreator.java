/*
 * Parcelable.Creator that rebuilds a ReportDataRequest through its Parcel constructor and
 * allocates typed arrays of it.
 */
package com.tencent.mv.staticstic.event;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportDataRequestCreator implements Parcelable.Creator<ReportDataRequest> {
    ReportDataRequestCreator() {
    }

    @Override
    public ReportDataRequest[] newArray(int size) {
        return new ReportDataRequest[size];
    }

    @Override
    public ReportDataRequest createFromParcel(Parcel in) {
        return new ReportDataRequest(in);
    }
}
