// Stand-in for the Tencent crash report SDK (not available): the app's crash callback.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    /** extra data to attach */
    byte[] getExtraData();

    /** a native crash */
    void onNativeCrash(int code, int subCode, String info);

    /** a Java crash happens */
    void onCrashHappen(Thread thread, Throwable throwable);

    /** a Java crash is handled; true lets it go on to the previous handler */
    boolean onCrashFinished(Thread thread, Throwable throwable);

    /** extra text to attach */
    String getExtraText();
}
