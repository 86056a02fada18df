/*
 * Signs in, opens the tab screen, then has the server push encoded packets to the signed-in uid.
 * It watches the notification manager, the red-dot manager and the My tab's stars dot. The first
 * push is looked up by the task id it carries, 42. A second push, of type 2, checks that the
 * notification count stays at one. The last steps drive the WNS servant directly.
 */
package com.tencent.mv.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.qq.jce.wup.UniPacket;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.intent.IntentHandleActivity;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.MainTabViewIds;
import com.tencent.mv.module.maintab.MyProfileFragment;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.wns.data.protocol.PushRegisterPacket;
import com.tencent.wns.service.AbstractBizServant;
import com.tencent.wns.service.ServantRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the app's start: a push the server sends through the app's WNS connection raises its
 * notification (whose tap is a deep link to IntentHandleActivity) and the stars red dot on the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * Builds the push body as a UTF-8 UniPacket; taskid is boxed to Integer so it is put as a
     * number, while giftDot and type go in as text.
     */
    private static byte[] push(String title, String alert, String schema, String giftDot, String type, int task) {
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf-8");
        packet.put("title", title);
        packet.put("alert", alert);
        packet.put("schema", schema);
        packet.put("activeGiftDot", giftDot);
        packet.put("pushtype", type);
        packet.put("taskid", Integer.valueOf(task));
        return packet.encode();
    }

    @Test
    public void pushRaisesNotificationAndDot() throws Exception {
        process = AppProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // Selecting tab 3 lets the MyProfileFragment searched for below get its view before the
        // push arrives.
        tabs.selectTab(3);
        // A condition that never holds makes idleUntil run the looper for its whole second,
        // letting start-up requests settle before the push.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return false; }
        }, 1000);
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push goes to the uid the login helper holds after signInWithQq.
        process.server.push(AppContext.getLoginHelper().getUid(), push("新MV", "快来看", "mvshow://mv/mvdetail?vid=7", "1", "1", 42));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return shadowOf(nm).getNotification(42) != null; }
        }, 20000));

        Notification n = shadowOf(nm).getNotification(42);
        assertEquals("新MV", shadowOf(n).getContentTitle().toString());
        assertEquals("快来看", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("pushFlag", false));
        assertEquals("mvshow://mv/mvdetail?vid=7", tap.getDataString());
        assertEquals(IntentHandleActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        // The packet's activeGiftDot of "1" is expected to show up here as a count of 1.
        assertEquals(1, RedDotManager.getInstance().getStarRedDot());
        View dot = null;
        // If no MyProfileFragment has a view, dot stays null and the condition below throws.
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f instanceof MyProfileFragment && f.getView() != null) dot = f.getView().findViewById(MainTabViewIds.starsDot);
        final View starsDot = dot;
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return starsDot.getVisibility() == View.VISIBLE; }
        }, 5000));

        // Push type 2 raises no notification.
        process.server.push(AppContext.getLoginHelper().getUid(), push("t", "c", "mvshow://mv/explore", "0", "2", 43));
        // Two seconds with no condition, so a notification from the type 2 push would have had
        // time to appear before the count is checked.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return false; }
        }, 2000);
        assertEquals(1, shadowOf(nm).size());

        // A late failure reply to an earlier push registration leaves the one that succeeded: heartbeats go on.
        AbstractBizServant servant = ServantRegistry.instance.getCurrentServant();
        // Must return true while the push registration that succeeded is in place.
        assertTrue(servant.sendHeartbeat((byte) 7));
        // Feeds the registry a result for request 1, built from the servant's own uin, push
        // setting and flag; the heartbeat after it must still be sent.
        ServantRegistry.instance.onRequestResult(servant.getUin(), 1, null, (byte) 0, new PushRegisterPacket(servant.getUin(),
                servant.isPushEnabled(), servant.getPushFlag(), (short) 0, "", "", null));
        assertTrue(servant.sendHeartbeat((byte) 7));
    }
}
