/*
 * Reads this app's PackageInfo and manifest metadata through PackageManager and caches each in a
 * volatile static field, filled under a class lock with a double check. The load methods work for
 * any package name and return null instead of throwing; the get methods apply them to the
 * context's own package.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class PackageInfoUtils
{
    private static volatile PackageInfo packageInfo;
    private static volatile Bundle metaData;

    private PackageInfoUtils() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null) {
            synchronized (PackageInfoUtils.class) {
                if (packageInfo == null) {
                    // A null result, such as when the package is not found, is not cached, so the
                    // next call tries again.
                    packageInfo = loadPackageInfo(context, context.getPackageName());
                }
            }
        }
        return packageInfo;
    }

    public static PackageInfo loadPackageInfo(Context context, String packageName) {
        PackageInfo pm = null;
        try {
            // Flags 0 requests only the basic fields, without activities, permissions or
            // signatures.
            pm = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException ex)
        {
        }
        return pm;
    }

    // Returns a copy so callers cannot modify the cached bundle.
    public static Bundle getMetaData(Context context) {
        if (metaData == null) {
            synchronized (PackageInfoUtils.class) {
                if (metaData == null) {
                    metaData = loadMetaData(context, context.getPackageName());
                }
            }
        }
        return metaData != null ? new Bundle(metaData) : null;
    }

    /**
     * packageName must not be null, since equals is called on it.
     */
    public static Bundle loadMetaData(Context context, String packageName) {
        ApplicationInfo info = null;
        if (packageName.equals(context.getPackageName())) {
            // For the own package the already loaded ApplicationInfo is tried first. The
            // PackageManager lookup with GET_META_DATA runs only when that carries no metadata,
            // and any error there leaves the result null.
            info = context.getApplicationInfo();
        }
        Bundle metadata = info != null ? info.metaData : null;

        if (metadata == null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                metadata = ai.metaData;
            } catch (Throwable ignored) {
            }
        }

        return metadata;
    }
}
