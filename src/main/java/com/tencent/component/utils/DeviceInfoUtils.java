/*
 * Builds a multi-line text report of device make, brand, Android release, screen size and density,
 * CPU core count and the memory line from MemoryUtils.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** Device, screen, CPU and memory facts, one per line. */
    public static String getDeviceInfo(Context context) {
        // context must not be null here because getResources is called on it, although MemoryUtils
        // on its own accepts null.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return "MANUFACTURER:" + Build.MANUFACTURER + '\n'
                + "BRAND:" + Build.BRAND + '\n'
                + "ANDROID_RELEASE:" + Build.VERSION.RELEASE + '\n'
                + "SCREEN:" + dm.widthPixels + "x" + dm.heightPixels + " dpi=" + dm.densityDpi + '\n'
                + "CPU_CORES:" + DeviceUtils.getCoreCount() + '\n'
                + "MEMORY:" + MemoryUtils.getMemoryInfo(context);
    }
}
