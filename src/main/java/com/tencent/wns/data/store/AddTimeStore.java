/*
 * A singleton that saves the latest push add time for each uin in private preferences, keyed by
 * the uin's decimal text.
 */
package com.tencent.wns.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppGlobals;

/**
 * Add time of the newest push delivered per account.
 */
public class AddTimeStore {
    private static final AddTimeStore instance = new AddTimeStore();

    public static AddTimeStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("wns_push_addtime", Context.MODE_PRIVATE);
    }

    public long getLastAddTime(long uin) {
        // Returns 0 for a uin that was never stored.
        return prefs().getLong(String.valueOf(uin), 0L);
    }

    public void setLastAddTime(long uin, long addTime) {
        // commit writes synchronously, so the value is stored when this returns. Each call opens a
        // fresh editor.
        prefs().edit().putLong(String.valueOf(uin), addTime).commit();
    }
}
