/*
 * Drives one path from the app's start to the server: the detail page is opened from the chart,
 * its share panel's feedback entry fires an activity intent, and the test builds the feedback page
 * itself from that same intent. It then picks the first reason and submits. Afterwards it polls
 * the fake backend until the feedback request is recorded, and the server until a log upload is
 * recorded. The AppProcess started at the top is the state that ties the steps together, and
 * stop() closes it after each run.
 */
package com.tencent.mv.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.tencent.app.resources.ResourceIds;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.feedback.presenter.FeedbackFragment;
import com.tencent.mv.module.feedback.presenter.MVFeedbackActivity;
import com.tencent.mv.module.homepage.HomepageViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import GARNERIX.SendFeedbackReq;

/** From the app's start: the detail page's "反馈" opens the feedback page; a chosen reason and the app's log reach the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    AppProcess process;

    /**
     * The null check covers a run that fails inside AppProcess.start() before process is assigned.
     */
    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        process = AppProcess.start();
        final VideoDetailFragment detail = PlayVideoTest.openFromChart(process);
        detail.sharePanel.findViewById(ResourceIds.feedback).performClick();
        Intent started = shadowOf(detail.getActivity()).getNextStartedActivity();
        // The start may go through either the activity or the application context, so both queues
        // are checked before asserting that an intent was sent.
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MVFeedbackActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the page is built and set
        // up from the captured intent to keep its extras, such as the video it reports on.
        MVFeedbackActivity page = Robolectric.buildActivity(MVFeedbackActivity.class, started).setup().get();
        FeedbackFragment feedback = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof FeedbackFragment) feedback = (FeedbackFragment) f;
        assertNotNull(feedback);
        RecyclerView reasons = (RecyclerView) feedback.getView().findViewById(HomepageViewIds.reasons_list);
        // The condition is never true, so this only lets its 200 ms pass, giving the reasons list
        // time to bind its rows; without it, the view holder for position 0 could still be null.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return false; }
        }, 200);
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(com.tencent.mv.view.ViewIds.reason_area).performClick();
        feedback.getView().findViewById(HomepageViewIds.submit_area).performClick();
        // The page is expected to finish on submit, before any server reply arrives.
        assertTrue(page.isFinishing());
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return !process.backend.feedbacks().isEmpty(); }
        }, 20000));
        SendFeedbackReq req = process.backend.feedbacks().get(0);
        assertEquals(detail.video.videoId, req.videoId);
        // Exactly one reason was clicked, so the request must carry exactly one.
        assertEquals(1, req.reasonList.size());
        // The page also uploads the app's log: it reaches the server from the signed-in user.
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return !process.server.uploadedLogs.isEmpty(); }
        }, 20000));
        // Uin is compared with the signed-in uid, which ties the upload to the current account and
        // not just to any sender.
        assertEquals(AppContext.getLoginHelper().getUid(), process.server.uploadedLogs.get(0).Uin);
        assertTrue(process.server.uploadedLogs.get(0).BusiBuff.length > 0);
    }
}
