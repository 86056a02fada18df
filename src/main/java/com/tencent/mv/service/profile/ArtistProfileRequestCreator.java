/*
 * Parcelable.Creator behind GetArtistProfileRequest.CREATOR. createFromParcel builds the request
 * through its Parcel constructor. newArray returns a typed array of the requested size whose
 * entries are all null.
 */
package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class ArtistProfileRequestCreator implements Parcelable.Creator {
    ArtistProfileRequestCreator() {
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

    public GetArtistProfileRequest[] newRequestArray(int size) {
        return new GetArtistProfileRequest[size];
    }

    public GetArtistProfileRequest createRequest(Parcel parcel) {
        return new GetArtistProfileRequest(parcel);
    }
}
