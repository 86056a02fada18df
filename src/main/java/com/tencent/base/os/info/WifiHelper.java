/*
 * Reads the current Wi-Fi connection info through WifiManager. Each getter returns a null or -1
 * sentinel when the info cannot be obtained.
 */
package com.tencent.base.os.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.base.AppGlobals;

public class WifiHelper {
    public static WifiInfo getWifiInfo() {
        try {
            // Uses the application context; any exception while getting the service gives null.
            WifiManager wm = (WifiManager) AppGlobals.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getBssid() {
        WifiInfo info = getWifiInfo();
        return info == null ? null : info.getBSSID();
    }

    public static String getSsid() {
        WifiInfo info = getWifiInfo();
        return info == null ? null : info.getSSID();
    }

    public static int getNetworkId() {
        WifiInfo info = getWifiInfo();
        // Returns -1 when no info is available.
        return info == null ? -1 : info.getNetworkId();
    }
}
