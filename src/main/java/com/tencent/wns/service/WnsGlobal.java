package com.tencent.wns.service;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide state of the WNS service: the bound client, the app's runtime state (foreground,
 * background, power saving), idle time, and the server settings the client passed in.
 */
public class WnsGlobal {
    public enum RuntimeState {
        Foreground, Background, PowerSaving
    }

    /** Background this long without activity counts as power saving. */
    private static final long POWER_SAVING_IDLE = 30 * 60 * 1000L;

    private static final WnsGlobal instance = new WnsGlobal();
    private static final long startTime = SystemClock.elapsedRealtime();
    private static final List<RuntimeStateListener> listeners = new CopyOnWriteArrayList<RuntimeStateListener>();
    private static final Map<String, String> extras = new ConcurrentHashMap<String, String>();
    private static volatile Client client;
    private static volatile RuntimeState runtimeState = RuntimeState.Foreground;
    private static volatile long lastActiveTime = SystemClock.elapsedRealtime();
    private static volatile String debugServer;
    private static String appliedServer;
    private static final String SERVER_URL = "wns.server.url";

    private final Const.BusinessType businessType = Const.BusinessType.SIMPLE;

    public static WnsGlobal getInstance() {
        return instance;
    }

    public Const.BusinessType getBusinessType() {
        return businessType;
    }

    public static Client getClient() {
        return client;
    }

    static void setClient(Client c) {
        client = c;
    }

    /** Pushes are handed to the app only while an app client is registered. */
    public static boolean isPushAllowed() {
        return client != null;
    }

    public static long getRunningDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    public static long getIdleTime() {
        return SystemClock.elapsedRealtime() - lastActiveTime;
    }

    public static boolean isForeground() {
        return runtimeState == RuntimeState.Foreground;
    }

    public static boolean isBackground() {
        return !isForeground();
    }

    /** Report ids of this app get no ".qq" suffix (that marks the QQ host app). */
    public static boolean needsQqSuffix(String appId) {
        return false;
    }

    public static void addRuntimeStateListener(RuntimeStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void setRuntimeState(RuntimeState state) {
        RuntimeState old = runtimeState;
        runtimeState = state;
        if (state == RuntimeState.Foreground || old == RuntimeState.Foreground) {
            lastActiveTime = SystemClock.elapsedRealtime();
        }
        if (old != state) {
            Logger.i("WnsGlobal", "runtime state " + old + " -> " + state);
            for (RuntimeStateListener l : listeners) {
                l.onRuntimeStateChanged(old, state);
            }
        }
    }

    public static void onClockTick() {
        if (runtimeState == RuntimeState.Background && getIdleTime() > POWER_SAVING_IDLE) {
            setRuntimeState(RuntimeState.PowerSaving);
        }
    }

    static void setDebugServer(String type, String server) {
        debugServer = server;
        applyServerSetting();
    }

    static void setExtra(String key, String value) {
        if (key != null) {
            if (value == null) {
                extras.remove(key);
            } else {
                extras.put(key, value);
            }
            if (SERVER_URL.equals(key)) {
                applyServerSetting();
            }
        }
    }

    /**
     * The server setting the session uses: the client's server URL JSON (WnsClient.setServerUrl),
     * else the debug server "host:port"; null for none. Handed to the session when it changes.
     */
    public static String getServerSetting() {
        String url = extras.get(SERVER_URL);
        return !TextUtils.isEmpty(url) ? url : TextUtils.isEmpty(debugServer) ? null : debugServer;
    }

    private static synchronized void applyServerSetting() {
        String setting = getServerSetting();
        if (!TextUtils.equals(setting, appliedServer)) {
            appliedServer = setting;
            SessionManager.getInstance().setServerUrl(setting);
        }
    }
}
