/*
 * Delegates to WifiHelper.getBssid, so it returns null without Wi-Fi info.
 */
package com.tencent.base.os.info;

public class WifiState {
    public static String getBssid() {
        return WifiHelper.getBssid();
    }
}
