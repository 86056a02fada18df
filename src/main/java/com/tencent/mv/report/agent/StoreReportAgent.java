/*
 * Appends each report as one JSON line to a single log file. The callback gets 0, or -1 on any
 * exception.
 */
package com.tencent.mv.report.agent;

import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportHandler;
import com.tencent.component.utils.report.ReportItem;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.payload.JsonReportBuilder;

import java.io.File;
import java.io.FileWriter;

/**
 * Keeps a JSON report on the device: one line per report in files/report/store.log.
 */
public class StoreReportAgent implements ReportHandler {
    @Override
    public void report(ReportItem item, ReportCallback callback) {
        int result = 0;
        File dir = new File(AppContext.getApplication().getFilesDir(), "report");
        try {
            dir.mkdirs();
            // Passing true opens the file for appending, so earlier lines are kept.
            FileWriter writer = new FileWriter(new File(dir, "store.log"), true);
            try {
                // The item must be a JsonReportBuilder; any other item fails the cast, which is
                // caught below and gives -1.
                writer.write(((JsonReportBuilder) item).toJson().toString() + "\n");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            QZoneLog.error("StoreReportAgent", "store report failed", e);
            result = -1;
        }
        if (callback != null) {
            callback.onResult(result, null);
        }
    }
}
