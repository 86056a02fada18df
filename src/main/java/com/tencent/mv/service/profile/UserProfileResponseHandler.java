package com.tencent.mv.service.profile;

import GARNERIX.GetUserProfileRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * Runs over cached entries and replaces the extra of user profile entries.
 */
public class UserProfileResponseHandler
	implements DbDecoder
{

	public UserProfileResponseHandler()
	{
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void decode(ArrayList<BusinessData> businessDataList)
	{
		if (businessDataList != null && businessDataList.size() > 0)
		{
			for (BusinessData bizData : businessDataList)
			{
				// Matching is by prefix, so any key starting with GetUserProfileRsp is replaced.
				// Other entries are left as they are.
				if (bizData.getPrimeKey().startsWith("GetUserProfileRsp"))
				{
					bizData.extra = com.tencent.wns.util.JceCodec.decode(GetUserProfileRsp.class, bizData.getBinaryData());
				}
			}
		}
	}
}
