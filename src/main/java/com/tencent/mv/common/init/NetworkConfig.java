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

	/**
	 * Falls back to 10000 when the current uid is null or not a number. For example "12345" gives
	 * 12345 and "abc" gives 10000.
	 */
	@Override
	public long getUid()
	{
		String id = AppContext.getLoginHelper().getCurrentUid();
		long n = 10000L;
		try
		{
			n = Long.parseLong(id);
		}
		catch (Throwable localThrowable)
		{
		}
		return n;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	@Override
	public int getKeepAlive()
	{
		// Both values come from config, defaulting to 0 for KeepAlive and 1 for KeepAliveProxy.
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
		// Stays 0 when WNS reports no operator or a non-numeric one.
		int i = 0;
		String str = WnsConfig.getOperator();
		if (str != null)
		{
			try
			{
				int j = Integer.parseInt(str);
				// maps the WNS operator code to the network module's value
				switch (j)
				{
				case 3:
					i = 3;
					break;
				case 5:
					i = 2;
					break;
				case 8:
					i = 1;
					break;
				case 0:
					i = 0;
					break;
				// Any code not listed above maps to 4.
				default:
					i = 4;
					break;
				}
			}
			catch (NumberFormatException localNumberFormatException)
			{
			}
		}
		return i;
	}

	@Override
	public int getExtraFlag()
	{
		return 0;
	}
}
