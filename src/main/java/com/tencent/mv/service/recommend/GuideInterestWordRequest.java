package com.tencent.mv.service.recommend;

import GARNERIX.GuideInterestWordReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GuideInterestWordRequest extends TinNetworkRequest
{
	private static final String TAG = GuideInterestWordRequest.class
			.getSimpleName();

	/**
	 * Asks for guide interest words. The extra tag equals GuideInterestWordDecoder's prime key.
	 */
	public GuideInterestWordRequest()
	{
		super("GuideInterestWord", "Feed");
		addExtra("GuideInterestWord");
		this.req = new GuideInterestWordReq();
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

}
