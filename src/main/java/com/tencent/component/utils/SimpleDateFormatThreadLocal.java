/*
 * Gives each thread its own SimpleDateFormat in the default locale, created on the thread's first
 * get, using a year-month-day_hour-minute-second.millis pattern.
 */
package com.tencent.component.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class SimpleDateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue() {
        return createFormatter();
    }

    /**
     * An overridable factory; initialValue calls it once per thread.
     */
    protected SimpleDateFormat createFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.getDefault());
    }
}
