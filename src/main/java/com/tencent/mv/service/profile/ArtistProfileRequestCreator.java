package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Parcelable creator for GetArtistProfileRequest. The untyped methods delegate to the typed ones.
 */
final class ArtistProfileRequestCreator implements Parcelable.Creator {
    ArtistProfileRequestCreator() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createRequest(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newRequestArray(i);
    }

    public GetArtistProfileRequest[] newRequestArray(int i) {
        return new GetArtistProfileRequest[i];
    }

    public GetArtistProfileRequest createRequest(Parcel parcel) {
        return new GetArtistProfileRequest(parcel);
    }
}
