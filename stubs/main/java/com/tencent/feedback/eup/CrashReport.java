// Stand-in for the Tencent crash report SDK (not available): init installs an uncaught-exception
// handler that tells the app's callback and then the previous handler; nothing is uploaded.
package com.tencent.feedback.eup;

import android.content.Context;

public class CrashReport {
    public static void init(Context context, final CrashHandleListener callback, com.tencent.feedback.upload.UploadHandleListener uploadListener, boolean flag, CrashStrategy strategy) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                callback.onCrashHappen(thread, throwable);
                if (callback.onCrashFinished(thread, throwable) && previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    /** native crash handling: no native part here */
    public static void initNativeCrashReport(Context context, String tombDir, boolean enable) {
    }

    /** user data for reports */
    public static void setUserData(Context context, String userData) {
    }
}
