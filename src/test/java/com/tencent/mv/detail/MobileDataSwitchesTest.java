/*
 * Checks the two mobile-data prompts against the settings page's switches, all within one
 * AppProcess. With mobile data on and both switches as installed, download and play each raise
 * their prompt; cancelling leaves nothing queued and nothing playing. The test then turns both
 * switches off, reopens a video from the chart and expects play and download to go through with no
 * prompt, the download running to completion. withText and asking find prompts by their exact
 * text, and the command log kept by AppProcess marks where the second detail load begins.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.module.chart.ChartListFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.setting.SettingFragment;
import com.tencent.mv.setting.SettingViewIds;
import com.tencent.mv.setting.SettingsPage;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * From the app's start: the settings page's "Wi-Fi only" play and download switches are obeyed. On
 * mobile data the detail page asks before playing and before downloading while they are on (as
 * installed); with them off it plays and downloads without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileDataSwitchesTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /**
     * A depth-first search that returns the first view whose whole text equals the given string,
     * or null; a partial match does not count.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The dialog on screen now, if it shows the text. */
    static Dialog asking(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be an old one already dismissed, so it must also be showing.
        // Returning null for no match lets callers assert a prompt's absence as easily as its
        // presence.
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null ? d : null;
    }

    @Test
    public void mobileDataAsksOrPlaysAsSwitched() throws Exception {
        process = AppProcess.start();
        // The system's part: storage mounted, free space.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(Environment.getExternalStorageDirectory())));
        // The arguments are block count, free blocks and available blocks; 10000000 free blocks on
        // each volume keeps the storage-short refusal from firing, so any prompt seen comes from
        // the network check.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000000, 10000000, 10000000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000000, 10000000, 10000000);
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        final MainTabActivity tabs = (MainTabActivity) detail.getActivity();
        View page = detail.getView();
        String playAsk = "当前已开启流量保护，是否允许使用流量播放？", downloadAsk = "当前已开启流量保护，是否允许使用流量下载？";

        // Both switches on (as installed): on mobile data the download and the play button ask first.
        AppProcess.network(ConnectivityManager.TYPE_MOBILE);
        page.findViewById(ResourceIds.download_btn).performClick();
        // The latest dialog is the spec chooser opened by the page's download button, and its own
        // download button starts the network check.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.download_btn).performClick();
        Dialog ask = asking(downloadAsk);
        assertNotNull(ask);
        withText(ask.getWindow().getDecorView(), "取消").performClick();
        // Cancel must queue nothing, so the video's download state stays at none.
        assertEquals(MvDownloadTask.DownloadState.ENUM_NONE, MvDownloadManager.getInstance().getVideoState(detail.video));
        View play = page.findViewById(ResourceIds.player_play_btn);
        // The video is already playing after openFromChart, so the first click pauses it and the
        // second is a fresh play request, which the check intercepts.
        play.performClick(); // pause
        assertFalse(MvPlayerManager.getInstance().isPlaying());
        play.performClick();
        ask = asking(playAsk);
        assertNotNull(ask);
        // Playback must not start while the prompt waits for an answer.
        assertFalse(MvPlayerManager.getInstance().isPlaying());
        withText(ask.getWindow().getDecorView(), "取消").performClick();

        // Back leaves the page; both "Wi-Fi only" switches turned off in the settings; the chart row again.
        tabs.onBackPressed();
        SettingFragment settings = SettingsPage.open(tabs);
        assertEquals("仅在Wi-Fi下播放", ((TextView) settings.getView().findViewById(SettingViewIds.btn_wifi_text)).getText().toString());
        ((CheckBox) settings.getView().findViewById(SettingViewIds.wifi_switch)).performClick();
        ((CheckBox) settings.getView().findViewById(SettingViewIds.download_wifi_switch)).performClick();
        // Each switch now reads 0, so 0 is what off stores for both.
        assertEquals(0, TinAppConfig.getVideoSetting());
        assertEquals(0, TinAppConfig.getDownloadSetting());
        tabs.selectTab(2);
        // The current size of the command log marks where the new commands begin; only commands
        // after it are searched, so the GetVideoDetail from the first opening cannot satisfy the
        // wait below.
        final int asked = process.commands.size();
        final RecyclerView[] charts = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                for (Fragment f : tabs.getSupportFragmentManager().getFragments())
                    if (f instanceof ChartListFragment && f.isVisible()) charts[0] = PlayVideoTest.find(f.getView(), RecyclerView.class);
                // Row 1 must have a bound view holder before it can be clicked; a chart fragment
                // that is attached but not visible is skipped.
                return charts[0] != null && charts[0].findViewHolderForAdapterPosition(1) != null;
            }
        }, 10000));
        charts[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return detail.video != null && process.commands.subList(asked, process.commands.size()).toString().contains("GetVideoDetail"); }
        }, 20000));
        // Even with the switch off, the page does not autoplay on mobile data, and the play click
        // below starts playback without a prompt.
        assertFalse(MvPlayerManager.getInstance().isPlaying()); // on mobile data the page waits for the play button
        play.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvPlayerManager.getInstance().isPlaying(); }
        }, 20000));
        // Playback has started, and the play prompt must not be on screen.
        assertTrue(asking(playAsk) == null);

        // Download switched off too: on mobile data the download goes without asking and finishes.
        page.findViewById(ResourceIds.download_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.download_btn).performClick();
        // The download prompt must be absent right after the chooser's download button is pressed.
        assertTrue(asking(downloadAsk) == null);
        // ENUM_COMPLETE shows that the download was not only queued but finished.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return MvDownloadManager.getInstance().getVideoState(detail.video) == MvDownloadTask.DownloadState.ENUM_COMPLETE; }
        }, 30000));
    }
}
