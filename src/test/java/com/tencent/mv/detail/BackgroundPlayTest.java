package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tencent.app.resources.R;
import com.tencent.mv.AppProcess;
import com.tencent.mv.proxy.detail.DetailProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * From the app's start, on the playing detail page: the full-screen orientation lock; the mini bar's play/pause;
 * the media notification and its buttons, in the foreground and when the app goes to the background (MVBackgroundService).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlayTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** The system's part: the device turns; the activity declares orientation changes, so it is told, not rebuilt. */
    static void rotate(Activity activity, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration c = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        activity.getResources().updateConfiguration(c, activity.getResources().getDisplayMetrics());
        activity.onConfigurationChanged(c);
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the notification button bound to action (what the system does with its PendingIntent). */
    static void tap(int requestCode, String action) throws Exception {
        PendingIntent button = PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), requestCode, new Intent(action),
            PendingIntent.FLAG_NO_CREATE);
        assertNotNull(action, button);
        button.send();
        ShadowLooper.idleMainLooper();
    }

    /** The system's part: animation frames until the page's slide settles. */
    static void settle(VideoDetailFragment detail) {
        for (int i = 0; i < 200 && (detail.detailLayout.isExpanded() == detail.detailLayout.isCollapsed() || i < 2); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            detail.detailLayout.computeScroll();
        }
    }

    static Notification shown() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static boolean playing(final boolean on) throws InterruptedException {
        return AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvPlayerManager.getInstance().isPlaying() == on; }
        }, 20000);
    }

    @Test
    public void lockMiniBarAndNotification() throws Exception {
        process = AppProcess.start();
        final Application app = RuntimeEnvironment.getApplication();
        final List<Activity> started = new ArrayList<Activity>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) { started.remove(a); }
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final Activity tabs = detail.getActivity();
        final long first = detail.video.videoId;

        // Orientation lock: turned to landscape the page goes full screen and offers the lock; locking keeps landscape
        // when the device turns upright, unlocking hands the orientation back to the sensor.
        rotate(tabs, "+land");
        TextView lockTip = (TextView) detail.getView().findViewById(R.id.orientationLockTip);
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.orientationLock).getVisibility());
        assertEquals("点此锁定", lockTip.getText().toString());
        detail.getView().findViewById(R.id.orientationLock).performClick();
        assertEquals("点此解锁", lockTip.getText().toString());
        assertTrue(VideoDetailManager.getInstance().isOrientationLocked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        detail.orientationListener.onOrientationChanged(10); // the sensor: upright
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tabs.getRequestedOrientation());
        detail.getView().findViewById(R.id.orientationLock).performClick();
        assertEquals("点此锁定", lockTip.getText().toString());
        assertFalse(VideoDetailManager.getInstance().isOrientationLocked());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, tabs.getRequestedOrientation());
        rotate(tabs, "+port");

        // Mini bar: with the page minimized (as when another page opens over it) its button pauses and plays.
        DetailProxy.getInstance().start();
        settle(detail);
        assertTrue(detail.isMinimized());
        View miniPlay = detail.detailLayout.findViewById(R.id.mini_play_container);
        miniPlay.performClick();
        assertTrue(playing(false));
        assertEquals(View.VISIBLE, detail.miniPlayButton.getVisibility());
        miniPlay.performClick();
        assertTrue(playing(true));
        assertEquals(View.INVISIBLE, detail.miniPlayButton.getVisibility());
        DetailProxy.getInstance().pause();
        settle(detail);
        assertTrue(detail.isMaximized());

        // The notification names the playing video; its play button pauses and plays.
        assertNotNull(shown());
        assertEquals(detail.video.title, String.valueOf(shown().tickerText));
        tap(2, "MediaNotification_media_play");
        assertTrue(playing(false));
        tap(2, "MediaNotification_media_play");
        assertTrue(playing(true));

        // Home: the system stops the app's activities; the page hands the video to the background service, which the
        // system binds; playing goes on. The play session's statistics count one move to the background, none to the
        // foreground.
        PlaybackStats session = MvPlayerManager.getInstance().statistics.stats;
        final int toBackground = session.backgroundCount, toForeground = session.pauseCount;
        for (Activity a : new ArrayList<Activity>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(a);
        }
        assertEquals(toBackground + 1, session.backgroundCount);
        assertEquals(toForeground, session.pauseCount);
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !MVBackgroundService.class.getName().equals(start.getComponent().getClassName()))
            start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        MVBackgroundService service = Robolectric.buildService(MVBackgroundService.class, start).create().get();
        IBinder binder = service.onBind(start);
        for (ServiceConnection c : shadowOf(app).getBoundServiceConnections())
            if (c instanceof MVServiceConnection) c.onServiceConnected(new ComponentName(app, MVBackgroundService.class), binder);
        assertTrue(playing(true));
        assertEquals(first, service.videoId);

        // In the background: play pauses and plays, next plays the play list's next video, cancel pauses and clears.
        tap(2, "MediaNotification_media_play");
        assertTrue(playing(false));
        assertTrue(service.pausedByService);
        tap(2, "MediaNotification_media_play");
        assertTrue(playing(true));
        final long second = VideoDetailManager.getInstance().getNextVideo(first).videoId;
        tap(4, "MediaNotification_media_next");
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                String url = MvPlayerManager.getInstance().playUrl;
                return MvPlayerManager.getInstance().isPlaying() && url != null && url.contains("/mv/" + second + "_");
            }
        }, 20000));
        assertEquals(second, service.videoId);
        // (the new video's cover for the notification has come)
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvPlayerManager.getInstance().cover != null; }
        }, 20000));
        tap(5, "MediaNotification_media_cancel");
        assertTrue(playing(false));
        assertEquals(null, shown());
    }
}
