/*
 * Forwards the network module's debug, info, warn and error calls, with their throwables, to
 * QZoneLog, using the given type as the tag.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.module.base.config.NetworkLog;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class NetworkLogger
        implements NetworkLog
{
	NetworkLogger()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public int getLevel()
	{
		// Reports a fixed level of 0 to the network module.
		return 0;
	}

	@Override
	public void debug(String type, String text, Throwable e)
	{
		QZoneLog.debug(type, text, e);
	}

	@Override
	public void info(String type, String text, Throwable e)
	{
		QZoneLog.info(type, text, e);
	}

	@Override
	public void warn(String type, String text, Throwable e)
	{
		QZoneLog.warn(type, text, e);
	}

	@Override
	public void error(String type, String text, Throwable e)
	{
		QZoneLog.error(type, text, e);
	}
}
