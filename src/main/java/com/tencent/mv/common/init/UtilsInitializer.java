/*
 * Installs LogPrinter as the LegacyLogUtils log delegate, so legacy log calls are written through
 * WnsLog by priority.
 */
package com.tencent.mv.common.init;

import android.app.Application;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class UtilsInitializer
{
	public UtilsInitializer()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	public static void init(Application application, boolean check)
	{
		LegacyLogUtils.setLogDelegate(new LogPrinter());
	}
}
