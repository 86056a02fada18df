package com.tencent.wns.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfoUtils {
    /** The app's own ApplicationInfo with the given PackageManager flags; null when not found. */
    public static ApplicationInfo getApplicationInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), flags);
        } catch (Exception e) {
            return null;
        }
    }
}
