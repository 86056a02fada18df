package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.resources.R;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.setting.SettingFragment;
import com.tencent.mv.setting.SettingViewIds;
import com.tencent.mv.setting.SettingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start: when the network turns to mobile data the playing detail page stops and asks; "取消" plays
 * nothing, "总是允许" plays and turns the protection off, "本次允许" (protection on again) plays without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDataWarningTest {
    static final String ASK = "当前已开启流量保护，是否允许使用流量播放？";
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The dialog on screen asking to play on mobile data, or null. */
    static Dialog asking() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), ASK) != null ? d : null;
    }

    static void answer(String button) {
        Dialog d = asking();
        assertNotNull(d);
        withText(d.getWindow().getDecorView(), button).performClick();
        assertNull(asking());
    }

    static boolean playing(final boolean on) throws InterruptedException {
        return AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvPlayerManager.getInstance().isPlaying() == on; }
        }, 20000);
    }

    @Test
    public void mobileDataAsksOnceAlwaysOrCancel() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        PlayerControlsTest.longVideos();
        MainTabActivity tabs = (MainTabActivity) detail.getActivity();
        View play = detail.getView().findViewById(R.id.player_play_btn);

        // The system's part: the phone leaves Wi-Fi for mobile data and says so.
        AppProcess.network(ConnectivityManager.TYPE_MOBILE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return asking() != null; }
        }, 20000));
        assertFalse(MvPlayerManager.getInstance().isPlaying());

        // Cancel: nothing plays.
        answer("取消");
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvPlayerManager.getInstance().isPlaying(); }
        }, 500);
        assertFalse(MvPlayerManager.getInstance().isPlaying());

        // Play asks again; always: it plays, the settings page shows the protection off, play no longer asks.
        play.performClick();
        answer("总是允许");
        assertTrue(playing(true));
        assertEquals(0, TinAppConfig.getVideoSetting());
        play.performClick();
        assertTrue(playing(false));
        play.performClick();
        assertNull(asking());
        assertTrue(playing(true));
        DetailProxy.getInstance().start(); // the page goes down to the mini bar, the tabs show
        BackgroundPlayTest.settle(detail);
        SettingFragment settings = SettingsPage.open(tabs);
        CheckBox protect = (CheckBox) settings.getView().findViewById(SettingViewIds.wifi_switch);
        assertFalse(protect.isChecked());

        // The protection on again: play asks; once: it plays, and pausing and playing again only tells it uses data.
        protect.performClick();
        assertEquals(1, TinAppConfig.getVideoSetting());
        tabs.onBackPressed();
        DetailProxy.getInstance().pause();
        BackgroundPlayTest.settle(detail);
        assertFalse(detail.isClosed());
        play.performClick();
        assertTrue(playing(false));
        play.performClick();
        answer("本次允许");
        assertTrue(playing(true));
        play.performClick();
        assertTrue(playing(false));
        play.performClick();
        assertNull(asking());
        assertTrue(playing(true));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("当前播放使用流量", ((TextView) toast.getView()).getText().toString());
    }
}
