/*
 * Writes each report as a new text file named by the current time in milliseconds. The callback
 * then gets 0, or -1 if writing failed.
 */
package com.tencent.mv.report.agent;

import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportHandler;
import com.tencent.component.utils.report.ReportItem;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Queues a report with attachments (title, content, file paths) for mailing: each report becomes
 * one file in files/report/mail.
 */
public class MailReportAgent implements ReportHandler {
    @Override
    public void report(ReportItem item, ReportCallback callback) {
        int result = 0;
        File dir = new File(AppContext.getApplication().getFilesDir(), "report/mail");
        try {
            // The result of mkdirs is not checked here; if the directory is missing, FileWriter
            // throws and the report counts as failed.
            dir.mkdirs();
            FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".txt"));
            try {
                // Title and content take one line each; a missing key is written as the text null.
                writer.write(item.params.getString("title") + "\n" + item.params.getString("content") + "\n");
                String[] attachments = item.params.getStringArray("attach");
                // Without an attach array, the file holds just the two lines.
                if (attachments != null) {
                    for (String path : attachments) {
                        writer.write(path + "\n");
                    }
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            // Only IOException is caught; it turns the result into -1.
            QZoneLog.error("MailReportAgent", "queue report failed", e);
            result = -1;
        }
        if (callback != null) {
            callback.onResult(result, null);
        }
    }
}
