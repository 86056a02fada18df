package com.tencent.mv.service.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Rebuilds GetVideoSetDetailRequest objects from parcels through that class's Parcel constructor.
 */
final class GetVideoSetDetailRequestCreator
	implements Parcelable.Creator
{

	GetVideoSetDetailRequestCreator()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public GetVideoSetDetailRequest createVideoSet(Parcel in)
	{
		return new GetVideoSetDetailRequest(in);
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return createVideoSet(parcel);
	}

	/**
	 * The typed array is returned where the raw interface expects Object[].
	 */
	@Override
	public Object[] newArray(int size)
	{
		return newVideoSetArray(size);
	}

	public GetVideoSetDetailRequest[] newVideoSetArray(int size)
	{
		return new GetVideoSetDetailRequest[size];
	}
}
