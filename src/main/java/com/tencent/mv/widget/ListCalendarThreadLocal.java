/*
 * Gives each thread that calls get its own Calendar, made on first use in the default time zone
 * and locale.
 */
package com.tencent.mv.widget;

import java.util.Calendar;

class ListCalendarThreadLocal extends ThreadLocal<Calendar> {
    final TinPullToRefreshListView view;

    ListCalendarThreadLocal(TinPullToRefreshListView view) {
        this.view = view;
    }

    @Override
    protected Calendar initialValue() {
        return Calendar.getInstance();
    }
}
