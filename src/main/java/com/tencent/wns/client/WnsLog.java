/*
 * Static log calls at five levels all go through one lazily created WnsLog, whose writeLog
 * receives levels 1, 2, 4, 8 and 16 for verbose through error. Constructing the instance creates
 * its LogWriter and registers it with WnsLogger.
 */
package com.tencent.wns.client;

import com.tencent.base.debug.LogWriter;
import com.tencent.wns.log.WnsLogger;

public class WnsLog extends WnsLogger {

    public static volatile WnsLog instance = null;

    public static WnsLog getInstance() {
        // Double-checked locking: the volatile field lets the second null check inside the lock
        // see a fully built instance, so getInstance creates at most one.
        if (null == instance) {
            synchronized (WnsLog.class) {

                if (null == instance) {
                    instance = new WnsLog();
                }
            }
        }
        return instance;
    }

    public static final void verbose(String tag, String msg) {
        getInstance().writeLog(1, tag, msg, null);
    }

    public static final void debug(String tag, String msg) {
        getInstance().writeLog(2, tag, msg, null);
    }

    public static final void info(String tag, String msg) {
        getInstance().writeLog(4, tag, msg, null);
    }

    public static final void warn(String tag, String msg) {        
        getInstance().writeLog(8, tag, msg, null);
    }

    public static final void warn(String tag, String msg, Throwable e) {
        getInstance().writeLog(8, tag, msg, e);
    }

    public static final void error(String tag, String msg) {        
        getInstance().writeLog(16, tag, msg, null);
    }

    public static final void error(String tag, String msg, Throwable e) {      
        getInstance().writeLog(16, tag, msg, e);
    }
    
    public static void flush() {
        getInstance().flushLog();
    }
    
    /**
     * Public, so other callers can create extra instances; each one registers itself as the
     * WnsLogger logger.
     */
    public WnsLog() {
        logWriter = new LogWriter(context);
        WnsLogger.setLogger(this);
        onSharedPreferenceChanged(null, null);
    }

}
