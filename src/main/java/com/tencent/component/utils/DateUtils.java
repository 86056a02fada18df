/*
 * Formats millisecond timestamps as local-time strings. The default pattern uses a formatter
 * cached per thread, because SimpleDateFormat is not thread-safe; a custom pattern builds a new
 * formatter on every call.
 */
package com.tencent.component.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final ThreadLocal<SimpleDateFormat> threadFormatter = new SimpleDateFormatThreadLocal();

    private DateUtils() {
    }

    public static String formatCurrentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String formatTime(long timeMs) {
        return threadFormatter.get().format(new Date(timeMs));
    }
    
    public static String formatTime(String pattern, long timeMs) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }

}
