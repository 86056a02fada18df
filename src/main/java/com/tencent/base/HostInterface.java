package com.tencent.base;

/**
 * Logging and reporting hooks supplied by the host. getReportSession may return null.
 */
public interface HostInterface {
    void logDebug(String string);

    void logInfo(String tag, String message);

    void logError(String tag, String message);

    int getLogLevel();

    ReportSession getReportSession();
}
