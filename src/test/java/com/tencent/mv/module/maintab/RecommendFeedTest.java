/*
 * Opens the signed-in tabs and finds the home tab's RecyclerView, then waits for the first page
 * and a GetRecommendFeed command. It starts a refresh through the SwipeToLoadLayout and waits for
 * more rows, then scrolls row by row toward the end until still more rows arrive. The static
 * helpers list and find are reused by other tests: list picks the tabs' fragment of a given class
 * and searches its view, and find returns the first view of a type in depth-first order.
 */
package com.tencent.mv.module.maintab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.AppProcess;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the home tab's feed shows the server's first page; pull to refresh and scrolling to the end add pages. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void feedShowsFirstPageThenRefreshAndMoreAddPages() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final RecyclerView list = list(tabs, RecommendFragment.class);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        }, 20000));
        assertTrue(process.hasCommand("GetRecommendFeed"));
        AppProcess.print("home tab", tabs);
        final int first = list.getAdapter().getItemCount();

        // The refresh is started by setting the layout's refreshing state, not by a drag gesture.
        find(list.getRootView(), SwipeToLoadLayout.class).setRefreshing(true);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter().getItemCount() > first;
            }
        }, 20000));
        final int refreshed = list.getAdapter().getItemCount();

        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            // Each poll scrolls one row further: row goes 0, 1, 2 and so on, and min keeps it at
            // the last index. With 10 items, later polls keep scrolling to 9 until a load-more
            // adds rows.
            int row;

            public boolean holds() {
                list.scrollToPosition(Math.min(row++, list.getAdapter().getItemCount() - 1));
                return list.getAdapter().getItemCount() > refreshed + 1;
            }
        }, 20000));
    }

    /** The tab page's list: the fragment the tabs' pager added, found by class. */
    public static RecyclerView list(MainTabActivity tabs, Class<? extends Fragment> page) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return find(f.getView(), RecyclerView.class);
        // A missing page fails at the lookup with a message instead of returning null.
        throw new AssertionError(page + " not shown");
    }

    public static <T> T find(View v, Class<T> type) {
        // The view itself is checked before its children, so a matching ViewGroup is returned
        // ahead of any matching child.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        // null means no view of the type exists anywhere in this subtree.
        return null;
    }
}
