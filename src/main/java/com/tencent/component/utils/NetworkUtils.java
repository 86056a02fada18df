/*
 * Answers connectivity questions from the active NetworkInfo: whether any network, Wi-Fi or mobile
 * is connected, and a coarse type code. Every check goes through getActiveNetworkInfo, so a
 * missing context, service or permission reads as no network. Paired methods such as isAvailable
 * and isNetworkAvailable give the same result.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The state of the device's active network connection. */
public final class NetworkUtils {
    /**
     * These codes belong to this class only and differ from ConnectivityManager's type numbers, so
     * compare getNetworkType results with these constants.
     */
    public static final int TYPE_WIFI = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_2G = 2;
    public static final int TYPE_3G = 3;
    public static final int TYPE_4G = 4;

    private NetworkUtils() {
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            LogUtils.warn("NetworkUtils", "no permission to read the network state", e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A Wi-Fi network that is still connecting returns false, because isConnected is checked
        // first.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    /** TYPE_WIFI, TYPE_2G, TYPE_3G, TYPE_4G for a connected network of that kind, else TYPE_OTHER. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected())
            return TYPE_OTHER;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return TYPE_WIFI;
        // Ethernet, Bluetooth, VPN and other non-mobile types all count as TYPE_OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE)
            return TYPE_OTHER;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return TYPE_2G;
            // IWLAN and NR are grouped with LTE.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return TYPE_OTHER;
            // Every subtype not listed above, such as UMTS, HSPA or EVDO, counts as 3G.
            default:
                return TYPE_3G;
        }
    }
}
