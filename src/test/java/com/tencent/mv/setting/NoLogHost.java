package com.tencent.mv.setting;

import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;

/** The host the tests of settings, web pages, links and push give AppGlobals: it drops logs. */
public class NoLogHost implements HostInterface {
    public void logDebug(String string) {
    }

    public void logInfo(String tag, String message) {
    }

    public void logError(String tag, String message) {
    }

    public int getLogLevel() {
        return 0;
    }

    public ReportSession getReportSession() {
        return null;
    }
}
