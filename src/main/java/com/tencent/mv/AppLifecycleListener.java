/*
 * Reports app foreground and background transitions for MvRealApplication, which registers it with
 * ActivityTracker. Entering the foreground stamps the shared foregroundTime in epoch seconds,
 * requests the red-dot count and sends login-state reports. Entering the background reports the
 * seconds spent in the foreground, measured from that stamp, and then restarts the stamp.
 */
package com.tencent.mv;

import android.app.Application;

import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.reddot.RedDotManager;

import java.util.HashMap;
import java.util.Map;

class AppLifecycleListener implements ApplicationCallbacks
{
    /**
     * Owner whose foregroundTime field is the only state the two callbacks share.
     */
    final MvRealApplication app;

    AppLifecycleListener(MvRealApplication app)
    {
        this.app = app;
    }

    @Override
    public void onAppBackground(Application application)
    {
        long now = System.currentTimeMillis() / 1000L;
        // foregroundTime stays 0 until the first onAppForeground, so a background event before any
        // foreground event sends no duration report.
        if (app.foregroundTime > 0)
        {
            long interval = now - app.foregroundTime;
            // Restamping keeps the next interval from counting this span twice; e.g. foreground at
            // 1000 and background at 1060 reports 60.
            app.foregroundTime = now;
            Map<Integer, String> map = new HashMap<Integer, String>();
            map.put(2, "16007");
            map.put(10, String.valueOf(interval));
            ReportUtils.reportFields(map);
        }

        QZoneLog.debug(MvRealApplication.TAG, "onApplicationEnterBackground");
    }

    @Override
    public void onAppForeground(Application application)
    {
        app.foregroundTime = System.currentTimeMillis() / 1000L;
        QZoneLog.debug(MvRealApplication.TAG, "onApplicationEnterForeground, time: " + app.foregroundTime);

        RedDotManager.getInstance().requestUndealCount();

        if (AppContext.getLoginHelper().isLogin())
            ReportUtils.reportDefaultEvent(new HashMap<String, String>());

        // Login type 1 reports "2", type 3 reports "1" and a logged-out user reports "3"; any
        // other login type only logs an error.
        if (AppContext.getLoginHelper().isLogin())
        {
            if (AppContext.getLoginHelper().getLoginType() == 1)
            {
                ReportUtils.reportClick("16001", "101", "2");
            }
            else if (AppContext.getLoginHelper().getLoginType() == 3)
            {
                ReportUtils.reportClick("16001", "101", "1");
            }
            else
            {
                QZoneLog.error(MvRealApplication.TAG, "Local Login unknown type:"
                        + AppContext.getLoginHelper().getLoginType());
            }
        }
        else
        {
            ReportUtils.reportClick("16001", "101", "3");
        }
    }
}
