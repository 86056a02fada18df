/*
 * Installs crash handling at startup and can also start a local debug reporter. init first sets up
 * CrashTracer and CrashDispatcher, whose OomHandler filter absorbs out-of-memory errors. It then
 * starts DebugReporter only when check is true, the app is debuggable and the channel id is LOCAL.
 */
package com.tencent.mv.common.init;

import android.app.Application;

import com.tencent.component.debug.CrashDispatcher;
import com.tencent.component.debug.CrashTracer;
import com.tencent.component.debug.DebugUtils;
import com.tencent.component.debug.DebugReporter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ChannelInfo;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class DebugInitializer
{
	public DebugInitializer()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public static void init(Application application, boolean check)
	{
		initDebugTools(application, check);
		initLocalDebug(application, check);
	}

	private static void initDebugTools(Application application, boolean check)
	{
		CrashTracer.getInstance(application).install();
		CrashDispatcher.getInstance().init(application);
		CrashDispatcher.getInstance().setFilter(new OomHandler());
	}

	private static void initLocalDebug(Application application, boolean check)
	{
		// All three conditions must hold, so a non-debuggable build or any other channel never
		// starts the reporter.
		if ((check) && (DebugUtils.isDebuggable(application)) &&
				(ChannelInfo.getChannelId(AppContext.getApplication(), "").equals("LOCAL")))
		{
			DebugReporter.getInstance(application).start();
		}
	}
}
