/*
 * Reads and writes the private "safe_mode" SharedPreferences of the application context from
 * AppGlobals. Each call fetches the preferences again.
 */
package com.tencent.safemode;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppGlobals;

/**
 * The safe mode's own preferences (crash counts, flags, pending reports).
 */
public class SafeModePrefs {
    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences("safe_mode", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Returns the editor uncommitted; the change persists only after the caller calls apply or
     * commit on it. The same holds for putBoolean and remove.
     */
    public static SharedPreferences.Editor putInt(String key, int value) {
        return prefs().edit().putInt(key, value);
    }

    public static SharedPreferences.Editor putBoolean(String key, boolean value) {
        return prefs().edit().putBoolean(key, value);
    }

    public static SharedPreferences.Editor remove(String key) {
        return prefs().edit().remove(key);
    }

    public static void clear() {
        // Commits synchronously, so the preferences are empty when this returns.
        prefs().edit().clear().commit();
    }
}
