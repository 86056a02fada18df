// Stand-in for the Tencent crash report SDK (not available): init installs an uncaught-exception
// handler that tells the app's callback and then the previous handler; nothing is uploaded.
package com.tencent.feedback.eup;

import android.content.Context;

public class c {
    public static void a(Context context, final b callback, com.tencent.feedback.b.b uploadListener, boolean flag, d strategy) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                callback.a(thread, throwable);
                if (callback.b(thread, throwable) && previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /** native crash handling: no native part here */
    public static void a(Context context, String tombDir, boolean enable) {
    }

    /** user data for reports */
    public static void a(Context context, String userData) {
    }
}
