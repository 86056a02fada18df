package com.tencent.base.util;

import android.util.Log;

public class CallTrace {
    /** The current call stack as text. */
    public static String current() {
        return Log.getStackTraceString(new Throwable("CallTrace"));
    }
}
