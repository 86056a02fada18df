/*
 * Static queries on the active network, read fresh from ConnectivityManager at each call. All of
 * them go through active(), so any lookup failure reads as no network.
 */
package com.tencent.base.os.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.tencent.base.AppGlobals;

/**
 * Current network of the device, read from ConnectivityManager at each call.
 */
public class NetworkState {
    /**
     * Any exception, including a missing context, gives null, which callers treat as disconnected.
     */
    private static NetworkInfo active() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppGlobals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAvailable() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    /**
     * Alias of isAvailable. isWifiAvailable and isMobileNetwork below are aliases in the same way.
     */
    public static boolean isNetworkAvailable() {
        return isAvailable();
    }

    /** ConnectivityManager type of the active network, -1 without one. */
    public static int getType() {
        NetworkInfo info = active();
        return info == null ? -1 : info.getType();
    }

    /**
     * Calls active() twice, so the two checks may see different states if the network changes in
     * between.
     */
    public static boolean isWifi() {
        return isAvailable() && getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiAvailable() {
        return isWifi();
    }

    public static boolean isMobile() {
        return isAvailable() && getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetwork() {
        return isMobile();
    }

    public static boolean isEthernet() {
        return isAvailable() && getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public static String getApnName() {
        NetworkInfo info = active();
        // Returns "" when there is no network or no extra info, otherwise the extra info in lower
        // case.
        return info == null || info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
    }

    /**
     * True only on a connected mobile network with a non-empty default proxy host.
     */
    public static boolean needsProxy() {
        return isMobile() && !TextUtils.isEmpty(Proxy.getDefaultHost());
    }
}
