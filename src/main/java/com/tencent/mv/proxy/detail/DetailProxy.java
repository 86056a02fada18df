/*
 * Keeps one DetailProxy implementation in a static field and declares what callers may ask of the
 * video detail player. The calls cover playVideo with a Video, a spec index and an Integer-keyed
 * barrage map, and lifecycle forwarding (start, pause, configuration change, back press, destroy).
 * They also cover Bundle state save and restore, full-screen control, play-state queries and
 * DetailListener registration. setInstance must run before any getInstance call.
 */
package com.tencent.mv.proxy.detail;

import GARNERIX.Video;

import android.app.Service;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

public abstract class DetailProxy {

    private static DetailProxy INSTANCE = null;

    public DetailProxy() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static DetailProxy getInstance() {
        // Throws a RuntimeException while no proxy is set, including after setInstance(null).
        if (INSTANCE == null) {
            throw new RuntimeException("Ext DetailProxyInterface 没有初始化！！！");
        }

        return INSTANCE;
    }

    public static void setInstance(DetailProxy proxy) {
        INSTANCE = proxy;
    }

    public abstract boolean playVideo(Video video, int specIndex, HashMap<Integer, String> barrage);
    public abstract void start();
    public abstract void pause();
    public abstract void onConfigurationChanged(Configuration configuration);
    public abstract void onBackPressed();
    public abstract void destroy();
    public abstract void saveState(Bundle state);
    public abstract void restoreState(Bundle savedInstanceState);
    public abstract void bindBackgroundService(Bundle args);
    public abstract void finishPlayer();
    public abstract Service getPlayService();
    public abstract void setDetailState(int specIndex);
    public abstract void enterFullScreen();
    public abstract void exitFullScreen();
    public abstract boolean isFullScreen();
    public abstract boolean isPlaying();
    public abstract void addListener(DetailListener listener);
    public abstract void removeListener(DetailListener listener);

    public abstract void attachFragment(Fragment fragment);
    public abstract void setFragment(Fragment fragment);
}
