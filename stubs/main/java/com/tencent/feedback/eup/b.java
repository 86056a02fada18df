// Stand-in for the Tencent crash report SDK (not available): the app's crash callback.
package com.tencent.feedback.eup;

public interface b {
    /** extra data to attach */
    byte[] a();

    /** a native crash */
    void a(int code, int subCode, String info);

    /** a Java crash happens */
    void a(Thread thread, Throwable throwable);

    /** a Java crash is handled; true lets it go on to the previous handler */
    boolean b(Thread thread, Throwable throwable);

    /** extra text to attach */
    String b();
}
