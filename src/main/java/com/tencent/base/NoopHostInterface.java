/*
 * A HostInterface that drops all logging, returns 0 from getLogLevel and null from
 * getReportSession. It inherits the four defaults and keeps the BaseApplication that created it.
 */
package com.tencent.base;

class NoopHostInterface implements HostInterface {
    NoopHostInterface(BaseApplication application) {
        this.application = application;
    }

    final BaseApplication application;

    @Override
    public void logDebug(String string) {
    }

    @Override
    public void logInfo(String tag, String message) {
    }

    @Override
    public void logError(String tag, String message) {
    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public ReportSession getReportSession() {
        return null;
    }
}
