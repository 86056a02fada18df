package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/** From the app's start: a feed video opens the float layer, which loads its list (GetRecommendFeedDetail); following the artist reaches the server. */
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
        follow.performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return process.hasCommand("Follow");
            }
        }, 20000));
    }

    /** Taps the home feed's first video; returns the float layer once its list (GetRecommendFeedDetail) has settled on the item in view. */
    public static Fragment openFloatLayer(final AppProcess process, MainTabActivity tabs) throws Exception {
        final RecyclerView feed = RecommendFeedTest.list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
            }
        }, 20000));
        RecommendAdapter feeds = (RecommendAdapter) ((HeaderFooterAdapter) feed.getAdapter()).getAdapter();
        int row = 0;
        while (feeds.getData().get(row).feed.type != 0) row++;
        feed.scrollToPosition(row);
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return false;
            }
        }, 200);
        feed.findViewHolderForAdapterPosition(row).itemView.performClick();
        tabs.getSupportFragmentManager().executePendingTransactions();
        final Fragment layer = tabs.getSupportFragmentManager().findFragmentByTag(MVDetailFragment.class.getName());
        final RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                if (layer.getView() == null) return false;
                list[0] = RecommendFeedTest.find(layer.getView(), RecyclerView.class);
                return process.hasCommand("GetRecommendFeedDetail") && list[0] != null
                        && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                        && layer.getView().findViewById(ViewIds.btn_favorite) != null;
            }
        }, 20000));
        list[0].smoothScrollBy(0, 1);
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list[0].getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
            }
        }, 5000);
        return layer;
    }
}
