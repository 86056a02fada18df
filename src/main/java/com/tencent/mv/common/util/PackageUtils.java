/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 */
package com.tencent.mv.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public final class PackageUtils {
    private PackageUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        // A null or empty name returns false without any query. A NameNotFoundException is
        // swallowed and also yields false.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return installed;
    }
}
