/*
 * Builds one line of memory figures: the VM heap limits from Runtime and, when a context is given,
 * the system's available memory, low-memory flag and per-app memory class.
 */
package com.tencent.component.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** A one-line description of the heap and the device memory. */
    public static String getMemoryInfo(Context context) {
        Runtime rt = Runtime.getRuntime();
        StringBuilder sb = new StringBuilder();
        // >> 10 turns bytes into whole kilobytes, truncating: 268435456 bytes gives 262144K.
        sb.append("heap: max=").append(rt.maxMemory() >> 10).append("K total=").append(rt.totalMemory() >> 10)
                .append("K free=").append(rt.freeMemory() >> 10).append('K');
        // A null context or a missing service leaves only the heap part.
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // getMemoryClass is already in megabytes, hence the M.
            sb.append(", system: avail=").append(mi.availMem >> 10).append("K low=").append(mi.lowMemory)
                    .append(", memoryClass=").append(am.getMemoryClass()).append('M');
        }
        return sb.toString();
    }
}
