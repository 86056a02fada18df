/*
 * Static helpers that decide whether the app counts as debuggable. They combine a private
 * debug-mode switch with the manifest's FLAG_DEBUGGABLE bit, which is read once and cached.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtils {
    /**
     * Null means not yet known. It is set only after ApplicationInfo was read, so a null context
     * returns false without caching and a later call retries.
     */
    private static volatile Boolean debuggable = null;

    private static boolean debugMode = false;

    /**
     * 工具类，不能够实例化
     */
    private DebugUtils() {
    }

    public static boolean isDebuggable(Context context) {
        return isDebugMode() || checkDebuggable(context);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean checkDebuggable(Context context) {
        boolean hasDebuggableFlag = false;
        if (debuggable != null) {
            hasDebuggableFlag = debuggable;
        } else {
            synchronized (DebugUtils.class) {
                if (debuggable != null) {
                    hasDebuggableFlag = debuggable;
                } else {
                    ApplicationInfo info = null;
                    if (context != null) {
                        info = context.getApplicationInfo();
                    }
                    if (info != null) {
                        // Tests the single FLAG_DEBUGGABLE bit of ApplicationInfo.flags.
                        hasDebuggableFlag = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                        debuggable = hasDebuggableFlag;
                    }
                }
            }
        }

        return hasDebuggableFlag;
    }

}
