/*
 * Supplies the version number passed to each DbCacheOpenHelper. It is read from an integer in the
 * app's manifest meta-data and defaults to 1 when the bundle or key is missing.
 */
package com.tencent.component.cache.database;

import android.content.Context;
import android.os.Bundle;

import com.tencent.component.utils.PackageInfoUtils;

@Deprecated
public class DbCacheVersion {

    /**
     * Zero stands for not read yet; getVersion reads the value once under the class lock and then
     * reuses it.
     */
    private static volatile int cachedVersion = 0;

    static int getVersion(Context context) {
        if (cachedVersion != 0) {
            return cachedVersion;
        }
        synchronized (DbCacheVersion.class) {
            if (cachedVersion != 0) {
                return cachedVersion;
            }
            Bundle bundle = PackageInfoUtils.getMetaData(context);
            cachedVersion = readMetaInt(bundle, "com.tencent.component.cache.database.version", 1);
            return cachedVersion;
        }
    }

    private static int readMetaInt(Bundle bundle, String key, int defValue) {
        if (bundle != null) {
            return bundle.getInt(key, defValue);
        }
        return defValue;
    }
}
