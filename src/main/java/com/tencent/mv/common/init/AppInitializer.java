/*
 * Runs app-wide start-up steps in order. It installs the crash reporter with the current account's
 * uin and the debug flag, then attaches an image-load reporter to the shared image loader. In
 * debug builds only, it also registers an AppLifecycleCallback with ActivityTracker and
 * initializes EventReporter.
 */
package com.tencent.mv.common.init;

import android.app.Application;

import com.tencent.beacon.event.EventReporter;
import com.tencent.component.app.ActivityTracker;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.report.monitor.CrashReporter;
import com.tencent.mv.report.monitor.ImageLoadReporter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class AppInitializer
{

    public AppInitializer()
    {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    public static void init(Application application, boolean isDebug)
    {
        // The uin is read at this moment, so the crash reporter gets whichever account is active
        // when init runs.
        CrashReporter.getInstance(application).install(AppContext.getAccountManager().getUin(), isDebug);
        AppContext.getImageLoader().setReporter(new ImageLoadReporter());
        registerAppCallback(application, isDebug);
        if (isDebug)
        {
            EventReporter.init(application);
        }
    }

    private static void registerAppCallback(Application application, boolean isDebug)
    {
        if (isDebug)
        {
            ActivityTracker.getInstance().addAppCallback(new AppLifecycleCallback());
        }
    }

}
