/*
 * Checks TabLauncher in two ways. selectTab must start an intent with the home page action and the
 * tab position, and that intent must resolve to MainTabActivity. Every convenience method of the
 * TabPage returned by getInstance must reach one of the page's own members. RecordingPage logs
 * each member it receives, and the test compares that log, in order, with the expected calls. The
 * second test installs the page with setInstance and sets it back to null at the end.
 */
package com.tencent.mv.proxy.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabLauncherTest {
    /** Records which of the three real TabPage members each call form reached. */
    static class RecordingPage implements TabPage {
        final List<String> calls = new ArrayList<String>();

        /**
         * Not logged, so its value shows up only through getCurrentTabIndex returning 3.
         */
        public int getCurrentTab() { return 3; }
        public boolean isLoading() { calls.add("isLoading"); return true; }
        public void dispatchEvent(String name, Bundle paras) { calls.add("dispatchEvent:" + name); }
        public void onReselect() { calls.add("onReselect"); }
        /**
         * Logs the long stored under vid, so the entry shows which Bundle arrived: 7 for the
         * test's video bundle.
         */
        public void onSaveState(Bundle outState) { calls.add("onSaveState:" + outState.getLong("vid")); }
        public void onNewIntent2(Bundle args) { calls.add("onNewIntent2"); }
        public void onHide() { calls.add("onHide"); }
        public void onShow() { calls.add("onShow"); }
        public boolean isSelectable(Context context) { return true; }
    }

    @Test
    public void selectTabSendsTheHomePageActionWithThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The third argument is null, and only the started intent is checked.
        TabLauncher.selectTab(2, activity, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mv.SelectTabInHomePage", started.getAction());
        assertEquals(2, started.getIntExtra("KEY_TAB_POSITION", -1));
        // resolveActivity matches against the manifest, so this proves the action is registered to
        // MainTabActivity and not only set on the intent.
        ResolveInfo info = activity.getPackageManager().resolveActivity(started, 0);
        assertEquals("com.tencent.mv.module.maintab.MainTabActivity", info.activityInfo.name);
    }

    @Test
    public void everyCallFormReachesItsPage() {
        RecordingPage page = new RecordingPage();
        TabLauncher.setInstance(page);
        Bundle video = new Bundle();
        video.putLong("vid", 7L);
        TabPage tab = TabLauncher.getInstance();
        // The expected log begins with eight onSaveState:7 entries and then onNewIntent2, so
        // openDetail through openFullScreen, eight calls, must reach onSaveState with this bundle,
        // and openVideo, the ninth, must reach onNewIntent2.
        tab.openDetail(video);
        tab.startDetail(video);
        tab.launchDetail(video);
        tab.launchTab(video);
        tab.launch(video);
        tab.openVideoSet(video);
        tab.openBundle(video);
        tab.openFullScreen(video);
        tab.openVideo(video);
        // Each name-and-Bundle form must become dispatchEvent with its name, A to D in call order.
        tab.openTab("A", null);
        tab.openFragment("B", null);
        tab.startFragment("C", null);
        tab.launch("D", null);
        // prepare, notifyPopupShown and notifyPopupDismissed must map in turn to onReselect,
        // onShow and onHide.
        tab.prepare();
        tab.notifyPopupShown();
        tab.notifyPopupDismissed();
        // The last log entry, isLoading, comes from the two queries here, since getCurrentTab logs
        // nothing.
        assertEquals(true, tab.isTabAvailable());
        assertEquals(3, tab.getCurrentTabIndex());
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < 8; i++)
            expected.add("onSaveState:7");
        expected.add("onNewIntent2");
        expected.add("dispatchEvent:A");
        expected.add("dispatchEvent:B");
        expected.add("dispatchEvent:C");
        expected.add("dispatchEvent:D");
        expected.add("onReselect");
        expected.add("onShow");
        expected.add("onHide");
        expected.add("isLoading");
        assertEquals(expected, page.calls);
        // Resetting the shared instance keeps this RecordingPage away from later tests that call
        // getInstance.
        TabLauncher.setInstance(null);
    }
}
