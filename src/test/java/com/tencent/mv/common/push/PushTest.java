package com.tencent.mv.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.qq.jce.wup.c;
import com.tencent.base.AppGlobals;
import com.tencent.mv.setting.NoLogHost;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.intent.IntentHandleActivity;
import com.tencent.mv.module.account.proxy.SignProxyImplement;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.service.reddot.RedDotManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A WNS push raises its notification (whose tap is a deep link) and the stars red dot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.setApplication(app);
        AppGlobals.initialize(app, new NoLogHost());
        SignProxy.setInstance(new SignProxyImplement());
    }

    private static byte[] push(String title, String alert, String schema, String giftDot, String type) {
        c packet = new c();
        packet.a("utf-8");
        packet.a("title", title);
        packet.a("alert", alert);
        packet.a("schema", schema);
        packet.a("activeGiftDot", giftDot);
        packet.a("pushtype", type);
        packet.a("taskid", Integer.valueOf(42));
        return packet.e();
    }

    @Test
    public void pushRaisesNotificationAndDot() {
        PushManager.getInstance().onPush(0L, push("新MV", "快来看", "mvshow://mv/mvdetail?vid=7", "1", "1"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(42);
        assertEquals("新MV", shadowOf(n).getContentTitle().toString());
        assertEquals("快来看", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("pushFlag", false));
        assertEquals("mvshow://mv/mvdetail?vid=7", tap.getDataString());
        assertEquals(IntentHandleActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        assertEquals(1, RedDotManager.getInstance().getStarRedDot());
    }

    @Test
    public void typeTwoShowsNoNotification() {
        PushManager.getInstance().onPush(0L, push("t", "c", "mvshow://mv/explore", "0", "2"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
