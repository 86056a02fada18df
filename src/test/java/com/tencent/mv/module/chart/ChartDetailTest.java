/*
 * Signs in, opens the charts tab and the chart with the given title. It then checks the chart
 * screen's visible texts for a rank, a score and the countdown, that scrolling to the last row
 * loads more rows, and that the info button shows a RuleDialog. openChart is shared with the
 * voting tests and builds on the find, row, first and texts helpers of ChartListTest.
 */
package com.tencent.mv.module.chart;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.AppProcess;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** From the app's start: a chart of the charts tab shows its ranked videos, the countdown, the next page and its rules. */
@RunWith(RobolectricTestRunner.class)
public class ChartDetailTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void chartShowsRankedVideosNextPageAndRules() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = ChartListTest.openChartsTab(process);
        ChartFragment chart = openChart(tabs, "内地榜");
        String shown = ChartListTest.texts(chart.getView());
        // texts ends each visible TextView's text with '|', so "|1|" matches a view whose whole
        // text is 1: for "A|1|B|" the check finds it, while "A|12|" does not match.
        assertTrue(shown, shown.contains("|1|") && shown.contains("分|") && shown.contains("更新倒计时"));
        AppProcess.print("chart", tabs);

        final RecyclerView list = ChartListTest.first(chart.getView(), RecyclerView.class);
        // The count before scrolling; reaching the last row must load the next page, which makes
        // the count grow past this value.
        final int first = list.getAdapter().getItemCount();
        list.scrollToPosition(first - 1);
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return list.getAdapter().getItemCount() > first;
            }
        }, 20000));

        chart.getView().findViewById(ViewIds.btn_info).performClick();
        // Not asserted itself; the two asserts after it fail if no showing RuleDialog appears
        // within 5000.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof RuleDialog;
            }
        }, 5000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the chart's card in the list; returns the chart screen once its videos show. */
    static ChartFragment openChart(MainTabActivity tabs, String title) throws InterruptedException {
        // row searches only the rows the list currently has laid out, so the title's card must be
        // among them; otherwise row returns null and the click throws.
        ChartListFragment charts = ChartListTest.find(tabs, ChartListFragment.class);
        ChartListTest.row(charts.getView(), title).performClick();
        final MainTabActivity host = tabs;
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                ChartFragment f = ChartListTest.find(host, ChartFragment.class);
                if (f == null || f.getView() == null) return false;
                RecyclerView list = ChartListTest.first(f.getView(), RecyclerView.class);
                // More than one item and at least one laid-out child are taken as the videos
                // having loaded and been drawn.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                        && list.getChildCount() > 0;
            }
        }, 20000));
        // Looked up again after the wait, because the fragment found inside the condition stays
        // local to it.
        return ChartListTest.find(tabs, ChartFragment.class);
    }
}
