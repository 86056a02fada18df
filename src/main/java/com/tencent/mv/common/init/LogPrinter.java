/*
 * Routes legacy log calls into WnsLog by Android priority, and flush forwards to WnsLog.flush.
 */
package com.tencent.mv.common.init;

import android.util.Log;

import com.tencent.component.utils.LogDelegate;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.client.WnsLog;

final class LogPrinter
        implements LogDelegate
{
	LogPrinter()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void log(int priority, String tag, String message)
	{
		switch (priority)
		{
		case Log.VERBOSE:
			WnsLog.verbose(tag, message);
			break;
		case Log.DEBUG:
			WnsLog.debug(tag, message);
			break;
		case Log.INFO:
			WnsLog.info(tag, message);
			break;
		case Log.WARN:
			WnsLog.warn(tag, message);
			break;
		case Log.ERROR:
			WnsLog.error(tag, message);
			break;
		// ASSERT is the one level sent to Android's Log.wtf instead of WnsLog.
		case Log.ASSERT:
			Log.wtf(tag, message);
			break;
		// Any priority outside VERBOSE to ASSERT is silently dropped.
		default:
			break;
		}
	}

	@Override
	public void flush()
	{
		WnsLog.flush();
	}
}
