/*
 * Forwards each LogDelegate call to WnsLog one level higher: verbose to debug, debug to info, info
 * to warn and warn to error. Combined with QZoneLog's shift down, a QZoneLog.debug call arrives as
 * WnsLog.debug.
 */
package com.tencent.mv.common.util.log;

import com.tencent.wns.client.WnsLog;

public class WnsLogDelegate implements LogDelegate {
    @Override
    public void verbose(String tag, String msg) {
        WnsLog.debug(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        WnsLog.info(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        WnsLog.warn(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        WnsLog.error(tag, msg);
    }

    @Override
    public void flush() {
        WnsLog.flush();
    }
}
