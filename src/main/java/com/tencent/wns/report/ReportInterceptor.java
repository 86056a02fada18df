package com.tencent.wns.report;

/**
 * Rewrites a report entry before it is queued.
 */
public interface ReportInterceptor {
    ReportParams intercept(ReportParams params);
}
