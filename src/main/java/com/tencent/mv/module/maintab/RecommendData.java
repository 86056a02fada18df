/*
 * Serializable list item for the recommend feed. Each factory sets mType to say which single
 * payload field is filled: nav-bar tags, a login gift or a video.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.LoginGift;
import GARNERIX.Tag;
import GARNERIX.Video;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendData implements Serializable {
	public static final int RECOMMEND_DATA_TYPE_OTHER 		= 0;	// other
	public static final int RECOMMEND_DATA_TYPE_NAV_BAR 	= 1;	// navigation bar
	public static final int RECOMMEND_DATA_TYPE_GIFT		= 2;	// login gift
	public static final int RECOMMEND_DATA_TYPE_VIDEO		= 3;	// recommended video

	/**
	 * One of the RECOMMEND_DATA_TYPE constants. The payload fields that do not match it stay null.
	 */
	public int mType;
	
	public ArrayList<Tag> mTags;
	public LoginGift mLoginGift;
	public Video mVideo;
	
	/**
	 * The three overloads differ only in the type of their argument, and each one fills its
	 * matching field and type.
	 */
	public static RecommendData create(ArrayList<Tag> tags) {
		RecommendData data = new RecommendData();
		data.mType = RecommendData.RECOMMEND_DATA_TYPE_NAV_BAR;
		data.mTags = tags;
		return data;
	}
	
	public static RecommendData create(LoginGift gift) {
		RecommendData data = new RecommendData();
		data.mType = RecommendData.RECOMMEND_DATA_TYPE_GIFT;
		data.mLoginGift = gift;
		return data;
	}
	
	public static RecommendData create(Video video) {
		RecommendData data = new RecommendData();
		data.mType = RecommendData.RECOMMEND_DATA_TYPE_VIDEO;
		data.mVideo = video;
		return data;
	}
}
