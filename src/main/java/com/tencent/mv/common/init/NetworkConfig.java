/*
 * Supplies app identity, user id, keep-alive settings and a carrier code to the network module,
 * reading each value from app singletons at call time.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.module.base.config.NetworkEnvironment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.config.WnsConfig;

public class NetworkConfig
        implements NetworkEnvironment
{
	public NetworkConfig()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public String getPlatformName()
	{
		return AppDebug.getPlatformName();
	}

	@Override
	public String getVersionName()
	{
		return AppVersion.getVersionName();
	}

	@Override
	public String getExtraInfo()
	{
		return null;
	}

	@Override
	public String getAppName()
	{
		return AppDebug.getAppName();
	}

	@Override
	public String getSdkTag()
	{
		return ChannelInfo.getSdkTag();
	}

	@Override
	public long getUid()
	{
		// If the current uid is null or not a number, parseLong throws and the result stays 10000;
		// for example, "12345" gives 12345.
		String id = AppContext.getLoginHelper().getCurrentUid();
		long uid = 10000L;
		try
		{
			uid = Long.parseLong(id);
		}
		catch (Throwable e)
		{
		}
		return uid;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public int getKeepAlive()
	{
		// Both keep-alive values come from the PhotoDownload config section, with defaults of 0
		// here and 1 for the proxy value.
		return AppContext.getConfigManager().getInt("PhotoDownload", "KeepAlive", 0);
	}

	@Override
	public int getKeepAliveProxy()
	{
		return AppContext.getConfigManager().getInt("PhotoDownload", "KeepAliveProxy", 1);
	}

	@Override
	public int getOperator()
	{
		// A null or non-numeric WNS operator yields 0. Numeric codes map 3 to 3, 5 to 2, 8 to 1
		// and 0 to 0, and any other number gives 4; for example, "5" returns 2.
		int operator = 0;
		String wnsOperator = WnsConfig.getOperator();
		if (wnsOperator != null)
		{
			try
			{
				int code = Integer.parseInt(wnsOperator);
				// maps the WNS operator code to the network module's value
				switch (code)
				{
				case 3:
					operator = 3;
					break;
				case 5:
					operator = 2;
					break;
				case 8:
					operator = 1;
					break;
				case 0:
					operator = 0;
					break;
				default:
					operator = 4;
					break;
				}
			}
			catch (NumberFormatException e)
			{
			}
		}
		return operator;
	}

	@Override
	public int getExtraFlag()
	{
		return 0;
	}
}
