/*
 * Carries a toast's context, text, duration and gravity so that ToastUtils can post it from
 * another thread and show it on the main thread through showToastNow.
 */
package com.tencent.component.utils;

import android.content.Context;

final class ActivityToastTask implements Runnable {
    final Context context;
    final CharSequence text;
    final int duration;
    final int gravity;

    ActivityToastTask(Context context, CharSequence text, int duration, int gravity) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        ToastUtils.showToastNow(context, text, duration, gravity);
    }
}
