/*
 * Sends a gift add-or-cancel update through the outbox, and opens the star rank page as a tab
 * event. reportEvent fills an integer-keyed map with the report fields and wraps it in an
 * UpdateGiftRequest. It puts that request in a TinTask tagged with write extras and hands a
 * TinRequestSession, keyed by the caller's key, to the Outbox singleton. openHomePage only
 * forwards its bundle to TabLauncher.
 */
package com.tencent.mv.module.homepage.gift;

import android.os.Bundle;

import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.module.homepage.callback.StarRankFragment;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.business.UpdateGiftRequest;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.proxy.homepage.HomePageProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.staticstic.event.ReportDataEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpdateGiftHandler extends HomePageProxy {

    public UpdateGiftHandler()
    {
        // keeps the class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void openHomePage(Bundle bundle)
    {
        // When MainTabActivity is the registered launcher, this adds a StarRankFragment on its
        // back stack through dispatchEvent and marks the home page as left.
        TabLauncher.getInstance().dispatchEvent(StarRankFragment.class.getName(), bundle);

    }

    @Override
    public void reportEvent(byte addOrCanel, String key, Object fromSource, Bundle renewReportBundle)
    {
        Bundle bundle = renewReportBundle;
        Map<Integer, String> map = new HashMap();

        // The shared formatter is used only under its own lock, so two reports never format with
        // it at the same time; key 0 gets the current time as text.
        synchronized (ReportDataEntry.DATE_FORMAT) {
            map.put(Integer.valueOf(0), ReportDataEntry.DATE_FORMAT.format(new Date(System.currentTimeMillis())));
        }
        map.put(Integer.valueOf(2), "408");
        // Key 3 is filled only when a bundle is given, and a bundle without "3" yields an empty
        // string rather than null.
        if (bundle != null) {
            map.put(Integer.valueOf(Integer.parseInt("3")), bundle.getString("3", ""));
        }
        TinNetworkRequest request = new UpdateGiftRequest(addOrCanel, map);
        TinTask task = new TinTask(request, null, null, 0);
        // The write extras go with the task; fromSource is passed through unchanged.
        task.putExtra("write_op", "COMMON_UPDATE_GIFT");
        task.putExtra("write_parameter", fromSource);
        // The session is keyed by the caller's key together with the request's command.
        TinRequestSession session = new TinRequestSession(key, task, request.getRequestCmd());
        Outbox.getInstance().startSession(session);
    }

}
