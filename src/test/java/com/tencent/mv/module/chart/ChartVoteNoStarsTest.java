/*
 * Sets the initialStars field of process.backend's data to 0 by reflection before signing in, so
 * the signed-in user has no stars. It then taps the star button on the 回信 row of the chart. It
 * expects a showing TipsDialog whose texts include 星星, and checks that no SendGift command was
 * sent.
 */
package com.tencent.mv.module.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.TipsDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** From the app's start: a user the server gives no stars taps a chart video's star button and gets the get-stars dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChartVoteNoStarsTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void votingWithNoStarsShowsTheDialog() throws Exception {
        process = AppProcess.start();
        // The stand-in's data: new users start with no stars.
        Object data = ChartVoteTest.field(process.backend, "data");
        // Must be set before openChartsTab signs in; the assertEquals after opening the chart
        // confirms the app then reports 0 stars for the uid.
        Field initial = data.getClass().getDeclaredField("initialStars");
        initial.setAccessible(true);
        initial.setInt(data, 0);
        MainTabActivity tabs = ChartListTest.openChartsTab(process);
        ChartFragment chart = ChartDetailTest.openChart(tabs, "内地榜");
        assertEquals(0, AppContext.getLoginHelper().getStarCount(AppContext.getLoginHelper().getUid()));

        ChartListTest.row(chart.getView(), "回信").findViewById(ViewIds.charts_send_star).performClick();
        // Not asserted; if the wait runs out, the check after it reports the dialog actually found
        // through String.valueOf.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog;
            }
        }, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof TipsDialog && dialog.isShowing());
        String shown = ChartListTest.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("星星"));
        // The dialog must come without any SendGift command having reached the backend.
        assertFalse(process.hasCommand("SendGift"));
    }
}
