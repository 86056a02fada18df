/*
 * Opens a playing video, switches to full screen, opens the player's more panel and then the
 * feedback reasons, selects one reason and confirms. The test checks that the share panel hides
 * and a toast shows the success text. It then waits up to 60 s for the backend to record a
 * SendFeedbackReq. That request must carry the page's video id and exactly the chosen reason's
 * label.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import GARNERIX.SendFeedbackReq;

/** From the app's start: in full screen the player's "more" panel offers quick feedback reasons; a chosen one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class QuickFeedbackTest {
    AppProcess process;

    @After
    public void stop() {
        // process stays null if AppProcess.start threw, so close runs only for a started process.
        if (process != null) process.close();
    }

    @Test
    public void quickReasonReachesTheServer() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        ShareTest.toFullScreen(detail);
        detail.getView().findViewById(ResourceIds.player_more_btn).performClick();
        assertEquals(View.VISIBLE, detail.sharePanel.findViewById(ResourceIds.more_panel).getVisibility());
        detail.sharePanel.findViewById(ResourceIds.feedback).performClick();
        View reasons = detail.sharePanel.findViewById(ResourceIds.feedback_panel);
        assertEquals(View.VISIBLE, reasons.getVisibility());
        TextView reason = (TextView) reasons.findViewById(ResourceIds.feedback_srt_missed);
        reason.performClick();
        // The click toggles selection on the reason view; confirm sends only selected reasons.
        assertTrue(reason.isSelected());
        reasons.findViewById(ResourceIds.feedback_confirm).performClick();
        // Confirming hides the whole share panel, not just the reasons view.
        assertEquals(View.INVISIBLE, detail.sharePanel.getVisibility());
        assertTrue(PlayVideoTest.texts(ShadowToast.getLatestToast().getView(), new StringBuilder()).contains("反馈提交成功"));
        // The toast is asserted before the backend has the request, so the UI reports success
        // without waiting for the server.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return !process.backend.feedbacks().isEmpty(); }
        }, 60000));
        SendFeedbackReq req = process.backend.feedbacks().get(0);
        assertEquals(detail.video.videoId, req.videoId);
        // A singleton list means exactly one reason was sent, equal to the label text shown.
        assertEquals(Collections.singletonList(reason.getText().toString()), req.reasonList);
    }
}
