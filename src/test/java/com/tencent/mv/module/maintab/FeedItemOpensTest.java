/*
 * Walks the home feed, taps the first video feed and the first set feed, and checks what each one
 * opens. Feed type 0 is treated as a video and any other type as a set. After each tap the
 * fragment transaction runs at once, and the opened fragment's arguments are checked against the
 * tapped feed. The loop stops once both kinds have been tapped, and the test fails if the feed
 * lacks either kind.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.detail.MVDetailFragment;
import com.tencent.mv.detail.VideoDetailFragment;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import GARNERIX.Feed;

/** From the app's start: tapping a video in the feed opens the recommend float layer, tapping a set opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemOpensTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void videoOpensFloatLayerAndSetOpensDetail() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final RecyclerView list = RecommendFeedTest.list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        }, 20000));
        // Unwraps the header and footer adapter to reach the feed data, whose indexes the loop
        // uses as list positions.
        RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) list.getAdapter()).getAdapter();
        Feed video = null, set = null;
        // Stops at the end of the data or as soon as both a video and a set have been checked.
        for (int i = 0; i < feeds.getItemCount() && (video == null || set == null); i++) {
            final int row = i;
            Feed feed = feeds.getData().get(i).feed;
            // Skips any feed whose kind has already been checked, for example a second video.
            if (feed.type == 0 ? video != null : set != null) continue;
            list.scrollToPosition(i);
            // Waits until the row has a view holder; the result is not checked, so a row that
            // never appears fails at the click below.
            AppProcess.idleUntil(new AppProcess.Condition() {
                public boolean holds() {
                    return list.findViewHolderForAdapterPosition(row) != null;
                }
            }, 5000);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Runs the pending transaction so the opened fragment can be found by tag at once.
            tabs.getSupportFragmentManager().executePendingTransactions();
            if (feed.type == 0) {
                Fragment layer = tabs.getSupportFragmentManager().findFragmentByTag(MVDetailFragment.class.getName());
                assertTrue(layer instanceof MVDetailFragment);
                Bundle args = layer.getArguments();
                // The float layer gets the video's id and the feed's recommend type as its
                // arguments.
                assertEquals(feed.video.videoId, args.getLong(DetailKeys.KEY_AID));
                assertEquals(feed.recommendType, args.getString(DetailKeys.KEY_TAB));
                video = feed;
            } else {
                Fragment detail = tabs.getSupportFragmentManager().findFragmentByTag(VideoDetailFragment.class.getName());
                assertTrue(detail instanceof VideoDetailFragment);
                // The set detail receives the set's id through its SID argument.
                assertEquals(feed.videoSet.videoSetId, detail.getArguments().getString(DetailKeys.SID));
                set = feed;
            }
        }
        assertNotNull(video);
        assertNotNull(set);
    }
}
