/*
 * Crash filter that DebugInitializer registers with CrashDispatcher. For an OutOfMemoryError,
 * handle logs the error, clears the app's image cache and returns true; for any other throwable it
 * returns false and does nothing.
 */
package com.tencent.mv.common.init;

import com.tencent.component.debug.CrashFilter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class OomHandler
        implements CrashFilter
{
	OomHandler()
	{
		// dalvik verify hack
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public boolean handle(Throwable throwable)
	{
		boolean handled;
		if ((throwable instanceof OutOfMemoryError))
		{
			handleOom((OutOfMemoryError) throwable);
			handled = true;
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	private void handleOom(OutOfMemoryError e)
	{
		QZoneLog.error("OOM", "handleOOM", e);
		// Clearing the image cache is the only recovery step taken.
		AppContext.getImageCache().clear();
	}
}
