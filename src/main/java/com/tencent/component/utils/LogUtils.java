/*
 * A static logging front end. Every level method, alias and overload ends in log(int, String,
 * String), which forwards to the current LogDelegate. Overloads that take a Throwable append a
 * newline and its stack trace to the message. The delegate can be swapped at any time, and it
 * starts as the Android log.
 */
package com.tencent.component.utils;

import android.util.Log;

public class LogUtils {

    private static final LogDelegate defaultLogger = new AndroidLogDelegate();
    /**
     * The field is volatile so that a delegate set on one thread is seen when other threads log.
     * It may be set to null.
     */
    private static volatile LogDelegate logger = defaultLogger;

    /**
     * The constructor is package-private, so subclasses such as LegacyLogUtils can exist inside
     * this package.
     */
    LogUtils() {
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg + '\n' + getStackTrace(tr));
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg + '\n' + getStackTrace(tr));
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg + '\n' + getStackTrace(tr));
    }

    public static void warn(String tag, Throwable tr) {
        log(Log.WARN, tag, getStackTrace(tr));
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + getStackTrace(tr));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    /**
     * The two-argument log writes at debug level, while the three-argument log with a Throwable
     * writes at error level.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void setLogDelegate(LogDelegate logger) {
        setLogger(logger);
    }

    public static void log(int priority, String tag, String msg) {
        getLogger().log(priority, tag, msg);
    }

    public static void flush() {
        getLogger().flush();
    }

    public static void setLogger(LogDelegate logger) {
        synchronized (LogUtils.class) {
            LogUtils.logger = logger;
        }
    }

    private static LogDelegate getLogger() {
        LogDelegate ret = logger;
        // Reading the field once keeps the null check and the returned value consistent. A null
        // delegate falls back to the Android logger, so setLogger(null) restores the default.
        return ret == null ? defaultLogger : ret;
    }
    
    private static String getStackTrace(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
