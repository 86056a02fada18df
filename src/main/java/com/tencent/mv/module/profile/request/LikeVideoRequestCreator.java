/*
 * Parcelable.Creator behind LikeVideoRequest.CREATOR. The raw-typed createFromParcel and newArray
 * pass through to typed helpers that build a LikeVideoRequest from a Parcel or allocate a
 * LikeVideoRequest array.
 */
package com.tencent.mv.module.profile.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class LikeVideoRequestCreator implements Parcelable.Creator {

    LikeVideoRequestCreator() {
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public LikeVideoRequest createRequest(Parcel in) {
        return new LikeVideoRequest(in);
    }

    public LikeVideoRequest[] createArray(int size) {
        return new LikeVideoRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createRequest(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
}
