/*
 * Keeps one MainTabProxy implementation in a static field; getInstance throws a RuntimeException
 * until setInstance stores one, and the only abstract call hands a Bundle of arguments to that
 * implementation.
 */
package com.tencent.mv.proxy.maintab;

import android.os.Bundle;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public abstract class MainTabProxy {

    private static MainTabProxy INSTANCE = null;

    public MainTabProxy(){
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static MainTabProxy getInstance(){
        if ( INSTANCE == null ){
            throw new RuntimeException("MainTabProxy instance not init!!");
        }

        return INSTANCE;
    }

    public static void setInstance(MainTabProxy proxy){
        INSTANCE = proxy;
    }

    public abstract void handleArguments(Bundle bundle);
}
