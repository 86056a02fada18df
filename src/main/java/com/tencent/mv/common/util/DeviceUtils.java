package com.tencent.mv.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device identity for reports.
 */
public class DeviceUtils {
    /**
     * The phone's IMEI, or "" when it cannot be read (no phone, or no permission).
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
