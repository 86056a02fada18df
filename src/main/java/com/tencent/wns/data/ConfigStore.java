package com.tencent.wns.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppGlobals;

/**
 * Small key/value settings of the WNS code (shared preferences "wns_config"). Writes go to one
 * shared editor: put* return it (commit() writes at once), save() writes what is pending.
 */
public class ConfigStore {
    private static SharedPreferences.Editor editor;

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("wns_config", Context.MODE_PRIVATE);
    }

    private static synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static SharedPreferences.Editor putInt(String key, int value) {
        return edit().putInt(key, value);
    }

    public static SharedPreferences.Editor putLong(String key, long value) {
        return edit().putLong(key, value);
    }

    public static SharedPreferences.Editor remove(String key) {
        return edit().remove(key);
    }

    /** Stores numbers as long, booleans as boolean, anything else as its text. */
    public static SharedPreferences.Editor set(String key, Object value) {
        if (value instanceof Number) {
            return edit().putLong(key, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            return edit().putBoolean(key, (Boolean) value);
        }
        return edit().putString(key, value == null ? null : value.toString());
    }

    public static boolean save() {
        return edit().commit();
    }
}
