package com.tencent.mv.service.profile;

import GARNERIX.GetUserProfileRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns a profile response into a cacheable entry and pushes profile fields into the login helper.
 */
public class UserProfileDecoder
	implements JceListDecoder
{

	public UserProfileDecoder()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public ArrayList<BusinessData> decodeList(JceStruct jce)
	{
		ArrayList<BusinessData> list = new ArrayList<>();
		// A null response gives an empty list and skips every login helper update.
		GetUserProfileRsp rsp = (GetUserProfileRsp) jce;
		if (rsp != null)
		{
			BusinessData bizData = new BusinessData();
			// This key must keep the GetUserProfileRsp prefix, or UserProfileResponseHandler will
			// skip the entry.
			bizData.setPrimeKey("GetUserProfileRsp");
			bizData.setBinaryData(com.tencent.wns.util.JceCodec.encode(rsp));
			// The timestamp records decode time, not server time.
			bizData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
			bizData.extra = rsp;
			list.add(bizData);
		}
		if (rsp != null && rsp.profile != null)
		{
			// A null nickname or logo keeps the stored value, but the gift count is always
			// overwritten when a profile is present.
			if (rsp.profile.nickname != null)
			{
				AppContext.getLoginHelper().setNickname(rsp.profile.nickname);
			}
			if (rsp.profile.logo != null)
			{
				AppContext.getLoginHelper().setLogo(rsp.profile.logo);
			}
			AppContext.getLoginHelper().saveGiftCount(rsp.profile.uid, rsp.profile.giftCount);
			QZoneLog.debug("UserProfileDecoder", "save star cnt " + rsp.profile.giftCount);
		}
		return list;
	}

	@Override
	public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct rsp)
	{
		return null;
	}
}
