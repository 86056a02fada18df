/*
 * Tests the float layer's load, follow and reopen flow, and provides openFloatLayer for the other
 * float layer tests. openFloatLayer finds the n-th video in the home feed and taps it. It waits
 * for the layer's list to load from a GetRecommendFeedDetail sent after the tap, nudges the list
 * so it settles, and checks that the playing item shows the tapped video's title. The test taps
 * follow, then closes the layer with back and reopens it on the second and third feed videos; back
 * leaves the layer's view in place but invisible.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.MVDetailFragment;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: a feed video opens the float layer, which loads its list (GetRecommendFeedDetail); following the
 * artist reaches the server; back closes the layer and a second and third feed video each open in it with their own list.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void floatLayerLoadsAndFollows() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        Fragment layer = openFloatLayer(process, tabs);
        AppProcess.print("float layer", tabs);
        // The item in view plays in place once the list settles; then its follow button follows the artist.
        View follow = layer.getView().findViewById(ViewIds.btn_favorite);
        // btn_favorite exists by now, because openFloatLayer waits for it before returning.
        follow.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("Follow");
            }
        }, 20000));
        // n = 1 and n = 2 reopen the layer on the second and third feed videos.
        for (int n = 1; n <= 2; n++) {
            tabs.onBackPressed();
            // Back hides the layer: its view stays but turns invisible.
            assertEquals(View.INVISIBLE, layer.getView().getVisibility());
            assertEquals(View.VISIBLE, openFloatLayer(process, tabs, n).getView().getVisibility());
        }
    }

    public static Fragment openFloatLayer(final AppProcess process, MainTabActivity tabs) throws Exception {
        // n = 0 opens the feed's first video.
        return openFloatLayer(process, tabs, 0);
    }

    /**
     * Taps the home feed's n-th video (from 0); returns the float layer once its list (GetRecommendFeedDetail) has
     * settled on the item in view, which plays that video.
     */
    static Fragment openFloatLayer(final AppProcess process, MainTabActivity tabs, int n) throws Exception {
        final RecyclerView feed = RecommendFeedTest.list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
            }
        }, 20000));
        RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) feed.getAdapter()).getAdapter();
        int row = -1;
        // Counts video feeds (type 0) until the n-th is reached; for n = 1 with types [0, 1, 0],
        // videos goes from -1 to 0 at row 0, stays at row 1 and reaches 1 at row 2, so row = 2. It
        // needs at least n + 1 videos in the data.
        for (int videos = -1; videos < n; ) if (feeds.getData().get(++row).feed.type == 0) videos++;
        String title = feeds.getData().get(row).feed.video.title;
        feed.scrollToPosition(row);
        // A never-true condition makes this a 200 ms wait, letting the scroll lay the row out so
        // it has a view holder for the click.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return false;
            }
        }, 200);
        // Commands logged so far; the wait below counts only the layer's request sent after the
        // tap.
        final int asked = process.commands.size();
        feed.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs the pending transaction so the layer can be found by tag at once.
        tabs.getSupportFragmentManager().executePendingTransactions();
        final Fragment layer = tabs.getSupportFragmentManager().findFragmentByTag(MVDetailFragment.class.getName());
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // The layer's view may not exist yet right after the transaction.
                if (layer.getView() == null) return false;
                list[0] = RecommendFeedTest.find(layer.getView(), RecyclerView.class);
                // Requires the detail list request sent after the tap, a found list with rows, and
                // the follow button.
                return process.commands.subList(asked, process.commands.size()).toString().contains("GetRecommendFeedDetail")
                        && list[0] != null
                        && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                        && layer.getView().findViewById(ViewIds.btn_favorite) != null;
            }
        }, 20000));
        // A 1-pixel smooth scroll sends the list through a scroll and back to idle, the settling
        // after which the item in view plays.
        list[0].smoothScrollBy(0, 1);
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list[0].getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
            }
        }, 5000);
        View item = FloatLayerOpensDetailTest.playingItem(layer.getView());
        // Confirms that the item now playing is the tapped video.
        assertEquals(title, ((TextView) item.findViewById(ViewIds.title)).getText().toString());
        return layer;
    }
}
