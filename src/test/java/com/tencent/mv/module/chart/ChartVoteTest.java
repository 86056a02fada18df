/*
 * Votes 5 stars for the 回信 row of the chart and checks the effects in order. First, the user
 * starts with 10 stars and the row shows rank 3. Picking 5 in the StarSelectPopup and sending then
 * leads to a local count of 5 and a SendGift command. After that, the stars field of
 * process.backend's me holds 5. Finally, a refresh shows the row at rank 2. The field helper reads
 * private fields by reflection and is reused by ChartVoteNoStarsTest.
 */
package com.tencent.mv.module.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.popup_window.StarSelectPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * From the app's start: 5 of the user's 10 stars sent to a chart's third video (回信, 49 points behind the second)
 * lower the balance on both sides, and the refreshed chart shows it second.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartVoteTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void votingStarsLowersTheBalanceAndRaisesTheRank() throws Exception {
        process = AppProcess.start();
        MainTabActivity tabs = ChartListTest.openChartsTab(process);
        final ChartFragment chart = ChartDetailTest.openChart(tabs, "内地榜");
        final long uid = AppContext.getLoginHelper().getUid();
        assertEquals(10, AppContext.getLoginHelper().getStarCount(uid));
        View row = ChartListTest.row(chart.getView(), "回信");
        // texts begins with the rank cell, so a row reading "3|" and then its title is in third
        // place.
        assertTrue(ChartListTest.texts(row), ChartListTest.texts(row).startsWith("3|"));

        row.findViewById(ViewIds.charts_send_star).performClick();
        // The popup is reached only through the fragment's private starPopupWindow field.
        StarSelectPopup popup = (StarSelectPopup) field(chart, "starPopupWindow");
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // The option for 5 stars is found by its tag; findViewWithTag compares with equals, so the
        // tag must be the Integer 5.
        popup.getContentView().findViewWithTag(5).performClick();
        popup.getContentView().findViewById(ViewIds.btn_send_star).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Both must hold before the wait ends: the local count has dropped to 5 and
                // SendGift was sent.
                return AppContext.getLoginHelper().getStarCount(uid) == 5 && process.hasCommand("SendGift");
            }
        }, 20000));
        // The int 5 is boxed to an Integer here, so this passes only if the field's boxed value
        // equals Integer 5.
        assertEquals(5, field(field(process.backend, "me"), "stars"));

        ((SwipeRecyclerView) chart.getView().findViewById(ViewIds.swipeRecyclerView)).refresh();
        // The row must re-bind at rank 2 after the refresh; row may be null while the list
        // reloads, which just keeps waiting.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                View row = ChartListTest.row(chart.getView(), "回信");
                return row != null && ChartListTest.texts(row).startsWith("2|");
            }
        }, 20000));
        AppProcess.print("chart after the vote", tabs);
    }

    /**
     * Reads a field declared on owner's own class; inherited fields are not searched, and a
     * missing name throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
