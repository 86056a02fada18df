package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Rebuilds GetUserProfileRequest objects from parcels for Android's Parcelable machinery.
 */
final class GetUserProfileRequestCreator implements Parcelable.Creator
{

	GetUserProfileRequestCreator()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public GetUserProfileRequest createRequest(Parcel in)
	{
		return new GetUserProfileRequest(in);
	}

	/**
	 * The raw Creator interface returns Object, so this delegates to the typed helper.
	 */
	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return createRequest(parcel);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newRequestArray(size);
	}

	public GetUserProfileRequest[] newRequestArray(int size)
	{
		return new GetUserProfileRequest[size];
	}
}
