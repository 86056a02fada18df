package com.tencent.wns.session;

/**
 * Network checks of the session layer.
 */
class SessionNetworkHelper {
    static volatile boolean networkChanged = false;

    static void setNetworkChanged(boolean changed) {
        networkChanged = changed;
    }

    /**
     * Whether the Wi-Fi asks for a sign-in page first. The tree names no page to probe for it, so
     * no sign-in is assumed.
     */
    static boolean needWifiAuth(int type, String uin, String ssid, String bssid) {
        return false;
    }
}
