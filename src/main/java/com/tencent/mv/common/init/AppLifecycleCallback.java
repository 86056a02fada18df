/*
 * Lifecycle callback that acts on background events only; foreground events do nothing. On the
 * first background event it attaches a LeakReporter to DebugMonitor and a ThreadReporter to
 * TraceMonitor. Each boolean flag guards one step, so later background events skip work that is
 * already done.
 */
package com.tencent.mv.common.init;

import android.app.Application;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.debug.DebugMonitor;
import com.tencent.component.debug.TraceMonitor;
import com.tencent.mv.report.monitor.LeakReporter;
import com.tencent.mv.report.monitor.ThreadReporter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class AppLifecycleCallback implements ApplicationCallbacks
{

    private boolean debugRegistered;
    private boolean initialized;
    private boolean crashRegistered;

    AppLifecycleCallback()
    {
        debugRegistered = false;
        initialized = false;
        crashRegistered = false;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onAppForeground(Application application)
    {
    }

    @Override
    public void onAppBackground(Application application)
    {
        if (!initialized)
        {
            initialized = true;
        }
        // debugRegistered and crashRegistered make each setReporter call happen once per instance,
        // however many times the app goes to the background.
        if (!debugRegistered)
        {
            DebugMonitor.getInstance(application).setReporter(
                new LeakReporter(application));
            debugRegistered = true;
        }
        if (!crashRegistered)
        {
            TraceMonitor.getInstance(application).setReporter(
                new ThreadReporter(application));
            crashRegistered = true;
        }
    }
}
