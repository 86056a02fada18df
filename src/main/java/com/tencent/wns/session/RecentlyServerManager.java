/*
 * Stores one server per network key in the private preferences file wns_recently_server and parses
 * it back into a RecentlyServerData holding a TCP profile (protocol 1). Each call opens the
 * preferences again through the application context.
 */
package com.tencent.wns.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppGlobals;

/**
 * Keeps the best server per network key in the preferences "wns_recently_server" as
 * "ip:port:type".
 */
public class RecentlyServerManager {
    private static final RecentlyServerManager instance = new RecentlyServerManager();

    public static RecentlyServerManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("wns_recently_server", Context.MODE_PRIVATE);
    }

    public RecentlyServerData getServerData(String key) {
        String value = prefs().getString(key, null);
        if (value == null) return null;
        String[] parts = value.split(":");
        RecentlyServerData data = new RecentlyServerData();
        data.setRecentlyTcpServerProfile(new ServerProfile(parts[0], Integer.parseInt(parts[1]), 1, Integer.parseInt(parts[2])));
        return data;
    }

    public void saveServerData(String key, RecentlyServerData data) {
        ServerProfile p = data.getRecentlyTcpServerProfile();
        // Data without a profile leaves the stored value as it was; commit writes synchronously.
        if (p != null) {
            prefs().edit().putString(key, p.getServerIP() + ":" + p.getServerPort() + ":" + p.getServerType()).commit();
        }
    }
}
