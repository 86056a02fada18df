/*
 * Keeps one HomePageProxy implementation in a static field and declares opening the home page with
 * a Bundle and reporting an event by byte id, name, location object and extra Bundle.
 */
package com.tencent.mv.proxy.homepage;

import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class HomePageProxy {

    private static HomePageProxy INSTANCE = null;

    public HomePageProxy(){
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static HomePageProxy getInstance(){
        if (INSTANCE == null){
            throw new RuntimeException("Ext HomePageProxyInterface 没有初始化！！！");
        }

        return INSTANCE;
    }

    /**
     * Passing null clears it, and getInstance then throws again.
     */
    public static void setInstance(HomePageProxy proxy){
        INSTANCE = proxy;
    }

    public abstract void openHomePage(Bundle arguments);

    public abstract void reportEvent(byte eventId, String eventName, Object locate, Bundle extravalue);
}
