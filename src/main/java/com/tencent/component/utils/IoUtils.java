package com.tencent.component.utils;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes c if it is not null; a failure while closing is logged. */
    public static void close(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            LogUtils.warn("IoUtils", "fail to close " + c, t);
        }
    }

    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable ignored) {
        }
    }

    public static void closeQuietly(Closeable c) {
        closeSilently(c);
    }
}
