package com.tencent.mv.service.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Rebuilds SelectInterestWordRequest objects from parcels; this is the class behind that request's
 * CREATOR.
 */
final class SelectInterestWordRequestCreator
	implements Parcelable.Creator
{

	SelectInterestWordRequestCreator()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public SelectInterestWordRequest createRequest(Parcel in)
	{
		return new SelectInterestWordRequest(in);
	}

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

	public SelectInterestWordRequest[] newRequestArray(int size)
	{
		return new SelectInterestWordRequest[size];
	}
}
