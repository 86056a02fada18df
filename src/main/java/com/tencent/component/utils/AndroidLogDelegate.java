/*
 * The default LogDelegate. It writes each message straight to the Android system log, and its
 * flush does nothing.
 */
package com.tencent.component.utils;

import android.util.Log;

final class AndroidLogDelegate implements LogDelegate {

    @Override
    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    @Override
    public void flush() {
    }
}
