/*
 * The feedback module's implementation of the shared feedback proxy. submitFeedback turns the
 * chosen reasons into a SendFeedbackRequest, wraps it in a TinTask tagged as a feedback write, and
 * starts an Outbox session keyed by requestKey, returning without waiting for a result.
 * openFeedback launches MVFeedbackActivity with the caller's extras.
 */
package com.tencent.mv.module.feedback.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.module.feedback.presenter.MVFeedbackActivity;
import com.tencent.mv.module.homepage.protocol.request.SendFeedbackRequest;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * <p>
 * 反馈组建向外提供的代理接口
 *
 */
public class FeedbackProxy extends com.tencent.mv.proxy.feedback.FeedbackProxy {

    public FeedbackProxy() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void submitFeedback(long videoId, String videoKUgc, byte isLocal, ArrayList<String> reasons, String otherReason, String requestKey, Bundle data, Object extra) {
        final TinNetworkRequest req = new SendFeedbackRequest(videoId, videoKUgc, isLocal, reasons, otherReason);
        TinTask tinTask = new TinTask(req, null, null, 0);
        tinTask.putExtra("write_op", "COMMON_SEND_FEEDBACK");
        tinTask.putExtra("write_parameter", extra);
        // The session carries the request's own command string alongside the caller's key and the
        // task.
        final TinRequestSession session = new TinRequestSession(requestKey, tinTask, req.getRequestCmd());
        Outbox.getInstance().startSession(session);
    }

    @Override
    public void openFeedback(Context activity, Bundle bundle) {
        Intent intent = new Intent(activity, MVFeedbackActivity.class);
        // A null bundle simply starts the activity without extras; otherwise every key in the
        // bundle is copied onto the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
