/*
 * Opens a video group's page from the explore tab and checks that its area list loads and then
 * grows when scrolled. The group page fragment is measured and laid out by hand at 1080x1920 so
 * its lists have a size. shown then searches the page's views for a visible list with rows. The
 * test scrolls that list one row per poll until it holds at least two more rows than it first
 * showed.
 */
package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.homepage.callback.HomepageFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.RecommendFeedTest;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.VideoGroupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: a group's title on the explore tab opens its page (GetGroupDetail), which pages through an area. */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void groupPagePagesThroughAnArea() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // Tab index 1 is the explore tab.
        RecommendFeedTest.find(tabs.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        final RecyclerView explore = RecommendFeedTest.list(tabs, ExploreFragment.class);
        final VideoGroupView[] group = new VideoGroupView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                group[0] = RecommendFeedTest.find(explore, VideoGroupView.class);
                return group[0] != null;
            }
        }, 20000));
        // The tap goes to the group's title view, which opens the page.
        group[0].findViewById(ViewIds.home_page_item_title).performClick();
        // Runs the pending fragment transaction now, so the page can be found by tag straight
        // away.
        tabs.getSupportFragmentManager().executePendingTransactions();
        Fragment page = tabs.getSupportFragmentManager().findFragmentByTag(HomepageFragment.class.getName());
        assertNotNull(page);
        View root = page.getView();
        // A fixed 1080x1920 exact measure and layout give the page's views a size, so its lists
        // can bind rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Searched again on every poll, since the list in view can appear or change while
                // the page loads.
                list[0] = shown(page.getView());
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 1;
            }
        }, 20000));
        assertTrue(process.hasCommand("GetGroupDetail"));
        AppProcess.print("group page", tabs);
        // The first page's row count, the base for the growth check.
        final int first = list[0].getAdapter().getItemCount();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            int row;

            public boolean holds() {
                // Scrolls one row further on each poll, clamped to the last row, so the end of the
                // list is eventually reached and asks for more.
                list[0].scrollToPosition(Math.min(row++, list[0].getAdapter().getItemCount() - 1));
                // Needs more than first + 1 rows; with 10 first rows the list must reach 12, so a
                // single added row does not pass.
                return list[0].getAdapter().getItemCount() > first + 1;
            }
        }, 20000));
    }

    /** The list of the area page in view (the group page holds one per area). */
    static RecyclerView shown(View v) {
        // Hidden subtrees are skipped, so the lists of areas not in view are passed over.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Returns the first visible list, in depth-first child order, that has an adapter with at
        // least one row.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0)
            return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shown(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
