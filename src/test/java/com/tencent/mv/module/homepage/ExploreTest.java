/*
 * Checks that the explore tab fills from the server and that pull to refresh fetches again.
 * openExplore, which other tests reuse, selects the tab and waits for more than two rows. The test
 * then checks the first three groups' types in order (header with banners, entrance tiles, video
 * group) and that the first video group view shows its group's title. count tallies logged
 * commands by name suffix, so a refresh is judged by that tally growing.
 */
package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.RecommendFeedTest;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.VideoGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.HomePageAdapter;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the explore tab shows the server's sections (GetExplorer) and pull to refresh asks again. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    /** The explore tab, once its first sections show. */
    static RecyclerView openExplore(MainTabActivity tabs) throws InterruptedException {
        // Tab index 1 is the explore tab.
        RecommendFeedTest.find(tabs.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        final RecyclerView list = RecommendFeedTest.list(tabs, ExploreFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Waits for more than two rows on the outer adapter, the point at which the tab
                // counts as showing its first sections.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
            }
        }, 20000));
        return list;
    }

    @Test
    public void exploreShowsSectionsAndMore() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final RecyclerView list = openExplore(tabs);
        assertTrue(process.hasCommand("GetExplorer"));
        AppProcess.print("explore tab", tabs);
        // The list's adapter wraps the groups adapter in a header and footer adapter; the group
        // indexes below refer to the inner one.
        HomePageAdapter groups = (HomePageAdapter) ((HeaderFooterAdapter) list.getAdapter()).getAdapter();
        assertEquals(VideoGroupData.VIDEO_GROUP_TYPE_HEADER, groups.getGroup(0).mType);
        assertFalse(groups.getGroup(0).mBannerList.isEmpty());
        assertEquals(VideoGroupData.VIDEO_GROUP_TYPE_SOLID_ENTRACE_LIST_DATA, groups.getGroup(1).mType);
        assertEquals(VideoGroupData.VIDEO_GROUP_TYPE_VIDEO, groups.getGroup(2).mType);
        String title = groups.getGroup(2).mTitle;
        assertNotNull(RecommendFeedTest.find(list, VideoGroupView.class));
        // The first VideoGroupView found is taken as group 2's view, since groups 0 and 1 are of
        // other types.
        assertEquals(title, ((TextView) RecommendFeedTest.find(list, VideoGroupView.class).findViewById(ViewIds.home_page_item_title_name)).getText().toString());

        // Pull to refresh asks the server again (network only) and keeps the sections.
        final int asked = count("GetExplorer");
        // Setting refreshing on the list parent's swipe layout starts a refresh the way a user's
        // pull does.
        RecommendFeedTest.find((View) list.getParent(), SwipeToLoadLayout.class).setRefreshing(true);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Compared with the tally taken before the pull, so the first load's request does
                // not count.
                return count("GetExplorer") > asked;
            }
        }, 20000));
        // A condition that never holds turns this into a plain 1000 ms wait for the refreshed data
        // to be applied; the result is ignored.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return false;
            }
        }, 1000);
        // The sections are still there after the refresh.
        assertTrue(list.getAdapter().getItemCount() > 2);
    }

    int count(String name) {
        int n = 0;
        // Matches on the text after a dot at the end, so "x.GetExplorer" counts for GetExplorer
        // but "x.GetExplorerMore" does not.
        for (String c : process.commands) if (c.endsWith("." + name)) n++;
        return n;
    }
}
