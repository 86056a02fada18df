package com.tencent.mv.service.recommend;

import GARNERIX.GuideInterestWordRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class GuideInterestWordDecoder implements JceListDecoder
{
	public GuideInterestWordDecoder()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	/**
	 * Always returns exactly one entry, even when the response is null.
	 */
	@Override
	public ArrayList<BusinessData> decodeList(JceStruct jce)
	{
		// Throws ClassCastException if given any struct other than GuideInterestWordRsp.
		GuideInterestWordRsp rsp = (GuideInterestWordRsp) jce;
		ArrayList<BusinessData> list = new ArrayList<>();
		BusinessData bizData = new BusinessData();
		bizData.extra = rsp;
		bizData.setPrimeKey("GuideInterestWord");
		list.add(bizData);
		return list;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jce)
	{
		return null;
	}
}
