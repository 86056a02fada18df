/*
 * Drives the charts tab after signing in. It collects the visible texts of every row by scrolling
 * the list one position at a time, then expects four chart titles, a GetChartsList command and a
 * toast with the update time. It also holds the view and fragment helpers the other chart tests
 * call. find walks fragments and their children breadth-first, and first searches views
 * depth-first for a type. row picks a laid-out list row containing a text, and texts flattens
 * visible TextViews into a '|'-separated string.
 */
package com.tencent.mv.module.chart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** From the app's start: signed in, the charts tab lists the server's charts and tells when they were updated. */
@RunWith(RobolectricTestRunner.class)
public class ChartListTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void chartsTabShowsTheServersCharts() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = openChartsTab(process);
        final ChartListFragment list = find(tabs, ChartListFragment.class);
        // Scrolled through, the list shows every chart the server has.
        RecyclerView rows = first(list.getView(), RecyclerView.class);
        StringBuilder shown = new StringBuilder();
        // Rows exist only while on screen, so each position is scrolled to and the looper idled
        // before its texts are taken; shown may hold rows more than once, which the indexOf checks
        // tolerate.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            shown.append(texts(rows));
        }
        for (String title : new String[] {"内地榜", "港台榜", "欧美榜", "日韩榜"})
            assertTrue(shown.toString(), shown.indexOf(title) >= 0);
        assertTrue(process.hasCommand("GetChartsList"));
        // Waits for any toast at all; if some other toast shows first, the text check below reads
        // that one.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return ShadowToast.getLatestToast() != null;
            }
        }, 20000));
        String tip = texts(ShadowToast.getLatestToast().getView());
        assertTrue(tip, tip.contains("分钟前更新"));
        AppProcess.print("charts tab", tabs);
    }

    /** Signs in, opens the tabs and clicks the charts tab; returns once the chart list shows. */
    static MainTabActivity openChartsTab(AppProcess process) throws InterruptedException {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, process.signInWithQq()).setup().get();
        final View decor = tabs.getWindow().getDecorView();
        // Index 2, the third tab, is the one selected to reach the chart list.
        first(decor, TabLayout.class).getTabAt(2).select();
        final MainTabActivity host = tabs;
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                ChartListFragment f = find(host, ChartListFragment.class);
                // The list counts as shown once any visible text contains 榜, a character each of
                // the four expected titles contains.
                return f != null && f.getView() != null && texts(f.getView()).contains("榜");
            }
        }, 20000));
        return tabs;
    }

    /** The fragment of that type among the activity's fragments and their children. */
    static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        // Copied because children are appended while iterating; the index loop also reaches those
        // appended entries, which makes the search breadth-first.
        List<Fragment> all = new ArrayList<Fragment>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) return type.cast(f);
            // Null entries are skipped, and a fragment without a host does not have its child
            // manager read.
            if (f != null && f.getHost() != null) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * Depth-first and pre-order: returns v itself if it matches, otherwise the first match in
     * child order, or null; unlike texts, visibility is not considered.
     */
    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The list's row showing that text. */
    static View row(View root, String text) {
        // Only the RecyclerView's attached children are searched, so a row scrolled out of view
        // gives null; the match is by contains, and the first matching row wins.
        RecyclerView list = first(root, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /**
     * For a row whose visible TextViews read 3 and then a title, the result is "3|" followed by
     * the title and another "|"; the tests match prefixes such as "3|" against it.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all of its children, so hidden or
        // gone texts never appear in the result.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
