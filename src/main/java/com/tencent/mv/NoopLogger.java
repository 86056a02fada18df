package com.tencent.mv;

import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;

/**
 * HostInterface that discards all logs and returns log level 0 and a null report session.
 */
final class NoopLogger implements HostInterface
{
    @Override
    public void logInfo(String tag, String str)
    {
    }

    @Override
    public void logError(String tag, String str)
    {
    }

    @Override
    public int getLogLevel()
    {
        return 0;
    }

    @Override
    public void logDebug(String str)
    {
    }

    @Override
    public ReportSession getReportSession()
    {
        return null;
    }
}
