/*
 * HostInterface that discards every log call, reports log level 0 and returns no report session.
 * BaseInitializer hands it to AppGlobals.
 */
package com.tencent.mv.common.init;

import com.tencent.base.HostInterface;
import com.tencent.base.ReportSession;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class NoOpBaseLogger implements HostInterface
{

    public NoOpBaseLogger()
    {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void logInfo(String tag, String content)
    {
    }

    @Override
    public void logError(String tag, String content)
    {
    }

    @Override
    public int getLogLevel()
    {
        return 0;
    }

    @Override
    public void logDebug(String content)
    {
    }

    @Override
    public ReportSession getReportSession()
    {
        // Callers receive null here, so any code that asks for a session must handle its absence.
        return null;
    }
}
