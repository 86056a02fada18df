/*
 * Logs the report's parameters and always answers the callback with 0.
 */
package com.tencent.mv.report.agent;

import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportHandler;
import com.tencent.component.utils.report.ReportItem;
import com.tencent.mv.common.util.log.QZoneLog;

/**
 * Writes a secondary report to the app log as one message.
 */
public class MessageReportAgent implements ReportHandler {
    @Override
    public void report(ReportItem item, ReportCallback callback) {
        // String.valueOf turns null params into the text null instead of throwing.
        QZoneLog.info("MessageReportAgent", String.valueOf(item.params));
        if (callback != null) {
            callback.onResult(0, null);
        }
    }
}
