package com.tencent.wns.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppGlobals;
import com.tencent.base.debug.LogWriter;

/**
 * Log sink of the WNS code. Levels: 1 verbose, 2 debug, 4 info, 8 warn, 16 error. The registered
 * logger (setLogger) receives every line; without one, lines go to logcat only.
 */
public class WnsLogger implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static volatile WnsLogger logger;
    private static final LogWriter fallback = new LogWriter(null);

    protected Context context = appContext();
    protected LogWriter logWriter;
    protected volatile int minLevel = 1;

    private static Context appContext() {
        try {
            return AppGlobals.getApplicationContext();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setLogger(WnsLogger l) {
        logger = l;
    }

    public static void log(int level, String tag, String msg, Throwable tr) {
        WnsLogger l = logger;
        if (l != null) {
            l.writeLog(level, tag, msg, tr);
        } else {
            fallback.write(level, tag, msg, tr);
        }
    }

    public static void log(String tag, String msg) {
        log(4, tag, msg, null);
    }

    public static void log(String tag, String msg, Object extra) {
        log(4, tag, msg + " " + extra, null);
    }

    public void writeLog(int level, String tag, String msg, Throwable tr) {
        if (level >= minLevel) {
            (logWriter != null ? logWriter : fallback).write(level, tag, msg, tr);
        }
    }

    public void flushLog() {
        if (logWriter != null) {
            logWriter.flush();
        }
    }

    /** Re-reads the log level: everything in debug/gray builds, info and above otherwise. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        minLevel = AppGlobals.isDebugOrGray() ? 1 : 4;
    }
}
