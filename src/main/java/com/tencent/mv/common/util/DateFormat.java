package com.tencent.mv.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time given in seconds since 1970 (as the server sends upload times) as a date.
 */
public class DateFormat {
    public static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
