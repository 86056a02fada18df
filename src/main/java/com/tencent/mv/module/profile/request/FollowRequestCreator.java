/*
 * Parcelable.Creator behind FollowRequest.CREATOR. The raw-typed createFromParcel and newArray
 * pass through to typed helpers that build a FollowRequest from a Parcel or allocate a
 * FollowRequest array.
 */
package com.tencent.mv.module.profile.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class FollowRequestCreator implements Parcelable.Creator {

    FollowRequestCreator() {
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public FollowRequest createRequest(Parcel in) {
        return new FollowRequest(in);
    }

    public FollowRequest[] createArray(int size) {
        return new FollowRequest[size];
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
