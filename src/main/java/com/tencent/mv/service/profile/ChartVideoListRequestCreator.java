/*
 * Parcelable.Creator behind GetChartVideoListRequest.CREATOR. createFromParcel builds the request
 * through its Parcel constructor. newArray returns a typed array of the requested size whose
 * entries are all null.
 */
package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ChartVideoListRequestCreator implements Parcelable.Creator {
    ChartVideoListRequestCreator() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newRequestArray(size);
    }

    public GetChartVideoListRequest[] newRequestArray(int size) {
        return new GetChartVideoListRequest[size];
    }

    public GetChartVideoListRequest createRequest(Parcel parcel) {
        return new GetChartVideoListRequest(parcel);
    }
}
