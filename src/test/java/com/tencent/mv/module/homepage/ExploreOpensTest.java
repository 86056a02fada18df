/*
 * Drives the explore tab from sign-in through three taps and checks where each one lands: a chart
 * cover, the first gallery banner and the first entrance tile. One test method shares the tabs
 * activity and the explore list across all three steps, so their order matters. The chart is
 * opened first, the list is scrolled back to the top before the gallery is tapped, and the tile is
 * then looked up in the same list. Two static helpers look fragments up in the activity's fragment
 * manager: by tag for the video detail, and by simple class name for fragments whose classes are
 * not imported here.
 */
package com.tencent.mv.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.PlayVideoTest;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.detail.VideoSetAndRelatedTest;
import com.tencent.mv.module.homepage.callback.ExploreFragment;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.module.maintab.RecommendFeedTest;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.maintab.ChartConstants;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.homepage.vm.impl.AutoScrollGallery;
import com.tencent.mv.view.module.homepage.vm.impl.ChartGroupView;
import com.tencent.mv.view.module.homepage.vm.impl.ExplorerSolidEntraceView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ChartData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import GARNERIX.Banner;
import GARNERIX.Chart;

/**
 * From the app's start: on the explore tab a chart's cover opens the chart (GetChartDetail), a scheme banner (action
 * type 2) opens its screen through the app's link handling (the set's detail, playing the set's first video), and a tile opens its screen (the MV library).
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreOpensTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void chartSchemeBannerAndTileOpenTheirScreens() throws Exception {
        process = AppProcess.start();
        // Makes any played stream last 5000 ms, long enough for the detail's player to be seen
        // playing the set's first video further down.
        AppProcess.videosLast(5000);
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        // Tab index 1 is the explore tab; selecting it shows the fragment whose list is read next.
        RecommendFeedTest.find(tabs.getWindow().getDecorView(), TabLayout.class).getTabAt(1).select();
        final RecyclerView explore = RecommendFeedTest.list(tabs, ExploreFragment.class);
        // One-element arrays let the anonymous conditions hand back the views they find, since
        // locals captured by an inner class must be final.
        final AutoScrollGallery[] gallery = new AutoScrollGallery[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                gallery[0] = RecommendFeedTest.find(explore, AutoScrollGallery.class);
                // Waits for both a gallery holding at least one banner and the entrance tiles, so
                // the later banner and tile steps need no wait of their own.
                return gallery[0] != null && gallery[0].getAdapter() != null && gallery[0].getAdapter().getCount() > 0
                        && RecommendFeedTest.find(explore, ExplorerSolidEntraceView.class) != null;
            }
        }, 20000));
        // The charts group's first cover opens that chart in the tabs.
        final View[] cover = new View[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            int row;

            public boolean holds() {
                // Each poll scrolls one row further, clamped to the last row; with 5 rows the
                // polls scroll to 0, 1, 2, 3, 4, 4, … so the chart group gets bound even if it
                // starts off screen.
                explore.scrollToPosition(Math.min(row++, explore.getAdapter().getItemCount() - 1));
                ChartGroupView charts = RecommendFeedTest.find(explore, ChartGroupView.class);
                cover[0] = charts == null ? null : charts.findViewById(ViewIds.mv_rank_cover);
                // Requiring a ChartData tag makes the cast and the chartId read below succeed.
                return cover[0] != null && cover[0].getTag() instanceof ChartData;
            }
        }, 20000));
        // Read before the click so it can be compared with the chart that the opened fragment
        // receives.
        String chartId = ((ChartData) cover[0].getTag()).mJceData.chartId;
        cover[0].performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The chart page counts only once its fragment is added and the chart detail
                // request has been logged.
                return fragment(tabs, "ChartFragment") != null && process.hasCommand("GetChartDetail");
            }
        }, 20000));
        assertEquals(chartId, ((Chart) fragment(tabs, "ChartFragment").getArguments().getSerializable(ChartConstants.CHART)).chartId);
        // Back to the top so the gallery and tiles at the list's start are in view again before
        // they are tapped.
        explore.scrollToPosition(0);

        // The stand-in's first banner: the scheme mvshow://mv/videoset?videosetid=vs1.
        Banner set = (Banner) gallery[0].getAdapter().getItem(0);
        // Guards that the first banner is of the action type under test before it is tapped.
        assertEquals(2, set.action.type);
        gallery[0].performItemClick(gallery[0].getChildAt(0), 0, 0);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Advances the main looper by 100 ms on each poll, so posted and delayed work from
                // the link handling gets to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return detail(tabs) != null && process.hasCommand("GetVideoDetail");
            }
        }, 20000));
        // The detail receives the set id taken from the link through its SID argument.
        assertEquals("vs1", detail(tabs).getArguments().getString(DetailKeys.SID));
        // The link names no first video: the set's first (1001 in the stand-in's data) plays.
        PlayVideoTest.find(detail(tabs).getView(), TextureView.class).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // Runs after the detail's video view has been given a surface, since the player renders
        // into that view.
        VideoSetAndRelatedTest.waitPlaying((VideoDetailFragment) detail(tabs), 1001);

        // The first tile: "MV库" (mvshow://mv/category) opens the library.
        ExplorerSolidEntraceView tile = RecommendFeedTest.find(explore, ExplorerSolidEntraceView.class);
        // Ties the library check below to this tile by confirming its title first.
        assertEquals("MV库", ((TextView) tile.findViewById(ViewIds.title)).getText().toString());
        // The click goes to the tile's container view, not to the tile itself.
        tile.findViewById(ViewIds.container).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return fragment(tabs, "LibraryFragment") != null;
            }
        }, 20000));
        AppProcess.print("library from the tile", tabs);
        // A non-null view shows the library fragment actually built its layout, not just that it
        // was added.
        assertNotNull(fragment(tabs, "LibraryFragment").getView());
    }

    /**
     * Looks up the video detail by its tag, which is its class name; returns null while none is
     * added.
     */
    static Fragment detail(MainTabActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentByTag(VideoDetailFragment.class.getName());
    }

    /**
     * Returns the first added fragment whose class has this simple name, or null; isAdded skips
     * fragments that are listed but no longer attached.
     */
    static Fragment fragment(MainTabActivity tabs, String simpleName) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f.isAdded() && f.getClass().getSimpleName().equals(simpleName)) return f;
        return null;
    }
}
