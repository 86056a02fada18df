package com.tencent.safemode;

import android.content.Context;
import android.util.Log;

/**
 * Log of the safe mode. Levels are bits: 1 verbose, 2 debug, 4 info, 8 warn, 16 error.
 * enabled is set once init has run (the safe-mode tag was found).
 */
public class SafeModeLogger {
    public static boolean enabled = false;

    public static void init(Context context) {
        enabled = true;
    }

    public static void log(int level, String tag, String msg, Throwable t) {
        int priority = level >= 16 ? Log.ERROR : level >= 8 ? Log.WARN : level >= 4 ? Log.INFO : level >= 2 ? Log.DEBUG : Log.VERBOSE;
        Log.println(priority, tag, t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t));
    }
}
