package com.tencent.mv.service.profile;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps a gift status response in a one-entry list for the list service.
 */
public class GiftStatusDecoder implements JceListDecoder
{
	public GiftStatusDecoder()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public ArrayList<BusinessData> decodeList(JceStruct jce)
	{
		ArrayList<BusinessData> bizDataList = new ArrayList<>();
		// No binary data or timestamp is set. A null response still gives one entry, with a null
		// extra.
		BusinessData bizData = new BusinessData();
		bizData.setPrimeKey("GetGiftStatusRsp");
		bizData.extra = jce;
		bizDataList.add(bizData);
		return bizDataList;
	}

	/**
	 * Map decoding is not supported here and always returns null.
	 */
	@Override
	public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct rsp)
	{
		return null;
	}
}
