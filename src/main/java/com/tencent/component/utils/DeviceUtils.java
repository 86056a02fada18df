package com.tencent.component.utils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The number of CPU cores. */
    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
