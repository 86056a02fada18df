/*
 * The callback contract the host supplies to AppGlobals. Five methods are abstract; getIconResId,
 * report, showAlert and setUin have defaults.
 */
package com.tencent.base;

public interface HostInterface {
    void logDebug(String string);

    void logInfo(String tag, String message);

    void logError(String tag, String message);

    int getLogLevel();

    ReportSession getReportSession();

    /** Small icon of the app's notifications. */
    default int getIconResId() {
        // Reads the icon through AppGlobals.getContext, so it throws BaseLibException if no
        // context has been set.
        return AppGlobals.getContext().getApplicationInfo().icon;
    }

    default void report(String key, String value) {
    }

    default void showAlert(String title, String message) {
    }

    default void setUin(String uin) {
    }
}
