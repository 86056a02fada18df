/*
 * Holds the search implementation in a static field: setInstance stores it, and getInstance
 * returns it or throws a RuntimeException if none is set, so registration must come before any
 * openSearch call.
 */
package com.tencent.mv.proxy.search;

import android.content.Context;
import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class SearchProxyInterface {
    private static SearchProxyInterface instance = null;

    public SearchProxyInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(SearchProxyInterface searchProxyInterface) {
        instance = searchProxyInterface;
    }

    public static SearchProxyInterface getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("SearchProxyInterface 没有初始化！！！");
    }

    public abstract void openSearch(Context context, Bundle bundle);
}
