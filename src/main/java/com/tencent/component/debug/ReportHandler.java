/*
 * Handler that passes MSG_REPORT messages to DebugReporter.handleReport and ignores any other what
 * value.
 */
package com.tencent.component.debug;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class ReportHandler extends Handler {
    final DebugReporter reporter;

    ReportHandler(DebugReporter reporter) {
        // Bound to the looper from TraceBase, so reports run on that thread rather than on the
        // caller's.
        super(TraceBase.getLooper());
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REPORT:
                // For MSG_REPORT, msg.obj must be a MessageRecord, otherwise the cast throws.
                MessageRecord r = (MessageRecord) msg.obj;
                reporter.handleReport(r);
                break;
            default:
                break;
        }
    }

    static final int MSG_REPORT = 0;
}
