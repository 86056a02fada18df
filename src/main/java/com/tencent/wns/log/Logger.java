/*
 * Static shorthand methods, each forwarding to WnsLogger.log with a fixed level: 1 for v, 2 for d
 * and debug, 4 for i and info, 8 for w and warn, 16 for e and error. The long names are the ones
 * that add Throwable overloads. WnsLogger decides where each line goes.
 */
package com.tencent.wns.log;

/**
 * Static logging front of the WNS service code.
 */
public class Logger {
    public static void v(String tag, String msg) {
        // If a logger is registered, its writeLog drops lines below its minLevel; the fallback
        // writer receives lines without that level check.
        WnsLogger.log(1, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        WnsLogger.log(2, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        WnsLogger.log(2, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        WnsLogger.log(2, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        WnsLogger.log(4, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        WnsLogger.log(4, tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        WnsLogger.log(4, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        WnsLogger.log(4, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        WnsLogger.log(8, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        WnsLogger.log(8, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        WnsLogger.log(8, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        WnsLogger.log(16, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        WnsLogger.log(16, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        WnsLogger.log(16, tag, msg, tr);
    }
}
