/*
 * On a write operation, reads the "write_op" and "write_parameter" extras from the session's task
 * and posts the parameter as an event with code 1 on a source named by the write_op value.
 */
package com.tencent.mv.protocol.request.outbox;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.outbox.Session;
import com.tencent.mv.outbox.callback.WriteOpCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class WriteOpListener implements WriteOpCallback {

    final TinRequestSession session;

    WriteOpListener(TinRequestSession session) {
        super();
        shim();
        this.session = session;
    }

    private void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    @Override
    public void onWriteOp(Session session) {
        // The session argument is not used; the listener's own session supplies the task.
        String writeOp = (String) this.session.task.getExtra("write_op");
        Object parameter = this.session.task.getExtra("write_parameter");
        // Nothing is posted unless both extras are present.
        if (writeOp != null && parameter != null) {
            EventSource sender = new EventSource(writeOp);
            EventCenter.instance.post(sender, 1, Event.EventRank.NORMAL, parameter);
        }
    }
}
