/*
 * When the outbox finishes a session, posts the session's task and response as one event on a
 * source named by sourceName. The event code is 0 when the response result code is 0 and -1
 * otherwise. A session with no sourceName only gets a log line naming its command.
 */
package com.tencent.mv.protocol.request.outbox;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.Session;
import com.tencent.mv.outbox.callback.SessionFinishCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SessionFinishListener implements SessionFinishCallback {

    final TinRequestSession session;

    SessionFinishListener(TinRequestSession session) {
        super();
        shim();
        this.session = session;
    }

    private void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    @Override
    public void onFinish(Session s) {
        // A null name and an empty name are both treated as no source.
        if (session.sourceName != null && !session.sourceName.isEmpty()) {
            EventSource sender = new EventSource(session.sourceName);
            // Receivers get the task first and the response second in the args array.
            Object[] args = { session.task, session.response };
            // result code 0 is posted as success, anything else as failure
            if (session.response.getResultCode() == 0) {
                EventCenter.instance.post(sender, 0, Event.EventRank.NORMAL, args);
            } else {
                EventCenter.instance.post(sender, -1, Event.EventRank.NORMAL, args);
            }
        } else {
            QZoneLog.info("TinRequestSession", "Finish WriteOp but SourceName empty." + session.reportItem.cmd);
        }
    }
}
