/*
 * Static holder for the web page opener: setInstance registers a subclass, and getInstance returns
 * it or throws a RuntimeException if unset. The two openUrl overloads let callers either pass an
 * extra Bundle or leave it out.
 */
package com.tencent.mv.proxy.web;

import android.content.Context;
import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class WebProxyInterface {
    private static WebProxyInterface instance = null;

    public WebProxyInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(WebProxyInterface webProxyInterface) {
        instance = webProxyInterface;
    }

    public static WebProxyInterface getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Ext WebProxyInterface 没有初始化！！！");
    }

    public abstract void openUrl(Context context, String url);

    public abstract void openUrl(Context context, String url, Bundle bundle);
}
