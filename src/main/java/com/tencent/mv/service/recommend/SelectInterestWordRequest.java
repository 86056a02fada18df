package com.tencent.mv.service.recommend;

import GARNERIX.SelectInterestWordReq;
import GARNERIX.Tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class SelectInterestWordRequest extends TinNetworkRequest
{
	/**
	 * Lets Android rebuild this request from a parcel through the Parcel constructor below.
	 */
	public static final Parcelable.Creator<SelectInterestWordRequest> CREATOR = new SelectInterestWordRequestCreator();

	/**
	 * Only the state that the parent's Parcel constructor restores comes back.
	 */
	public SelectInterestWordRequest(Parcel in)
	{
		super(in);
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public SelectInterestWordRequest(ArrayList<Tag> tagList,
			ArrayList<Tag> artistList)
	{
		super("SelectInterestWord", "Feed", true);
		addExtra("SelectInterestWord");
		SelectInterestWordReq req = new SelectInterestWordReq();
		// The caller's lists are assigned by reference, and null lists are passed on unchanged.
		req.tagList = tagList;
		req.artistList = artistList;
		this.req = req;
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}
}
