/*
 * Opens the signed-in tabs screen, checks that there are four tabs with the pager on item 0, then
 * clicks the third tab view inside the TabLayout's first child. After the looper idles, the pager
 * and TabLauncher must both report index 2, and some ChartListFragment must be resumed and visible
 * to the user. The test then lets the app run briefly and prints the screen and the server's
 * command log.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.chart.ChartListFragment;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: signed in, picking the charts tab on the tabs screen shows the charts page. */
@RunWith(RobolectricTestRunner.class)
public class TabSwitchTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void pickingATabShowsIt() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        TabLayout tabLayout = (TabLayout) tabs.findViewById(ViewIds.tabs);
        final ViewPager pager = (ViewPager) tabs.findViewById(ViewIds.viewpager);
        assertEquals(4, tabLayout.getTabCount());
        assertEquals(0, pager.getCurrentItem());

        ((android.view.ViewGroup) tabLayout.getChildAt(0)).getChildAt(2).performClick();
        // Idling runs any work the click posted before the indices are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, TabLauncher.getInstance().getCurrentTabIndex());
        boolean chartShown = false;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments())
            chartShown |= fragment instanceof ChartListFragment && fragment.isResumed() && fragment.getUserVisibleHint();
        assertTrue(chartShown);
        // The condition never holds, so this only lets the app run until the 1500 ms wait ends;
        // its result is ignored.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return false;
            }
        }, 1500);
        AppProcess.print("MainTabActivity (charts tab)", tabs);
        System.out.println("[server] commands: " + process.commands);
    }
}
