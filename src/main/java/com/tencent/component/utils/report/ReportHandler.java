package com.tencent.component.utils.report;

/** Sends one kind of report; the result goes to the callback (which may be null). */
public interface ReportHandler {
    void report(ReportItem item, ReportCallback callback);
}
