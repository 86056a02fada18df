/*
 * Builds a device name from the manufacturer and model, joined by one space.
 */
package com.tencent.base.os;

import android.os.Build;

public class DeviceInfo {
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
