package com.tencent.base.util;

public class Utils {
    /** The message with the calling thread, as a Throwable whose stack trace is the current call stack. */
    public static Throwable runtime_detail_info(String msg) {
        return new Throwable(msg + " [thread=" + Thread.currentThread().getName() + "]");
    }
}
