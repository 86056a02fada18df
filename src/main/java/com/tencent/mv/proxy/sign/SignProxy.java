/*
 * Keeps one SignProxy implementation in a static field and declares its calls: initialize with a
 * Context, a readiness query, checkSign, signWithCallback taking a SignCallback, and verifySign of
 * a signature string, the last three returning a boolean.
 */
package com.tencent.mv.proxy.sign;

import android.content.Context;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class SignProxy {

    private static SignProxy INSTANCE = null;

    public SignProxy() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static SignProxy getInstance() {
        // Throws a RuntimeException until setInstance runs with a non-null proxy.
        if (INSTANCE == null) {
            throw new RuntimeException("SignProxyInterface没有初始化！！");
        }
        return INSTANCE;
    }

    public static void setInstance(SignProxy proxy) {
        INSTANCE = proxy;
    }

    public abstract void initialize(Context context);

    public abstract boolean isReady();

    public abstract boolean checkSign(Context context);

    public abstract boolean signWithCallback(Context context, SignCallback callback);

    public abstract boolean verifySign(Context context, String signature);
}
