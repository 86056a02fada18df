/*
 * Parcelable.Creator behind GetAlbumDetailRequest.CREATOR. createFromParcel builds the request
 * through its Parcel constructor. newArray returns a typed array of the requested size whose
 * entries are all null.
 */
package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class AlbumDetailRequestCreator implements Parcelable.Creator {
    AlbumDetailRequestCreator() {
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

    public GetAlbumDetailRequest[] newRequestArray(int size) {
        return new GetAlbumDetailRequest[size];
    }

    public GetAlbumDetailRequest createRequest(Parcel parcel) {
        return new GetAlbumDetailRequest(parcel);
    }
}
