package com.tencent.component.cache;

import android.content.Context;

import com.tencent.component.cache.database.DbCacheService;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.image.ImageCache;

/** Entry point to the app's caches: named file caches, the image cache and the database cache. */
public class CacheManager {
    private static final String DEFAULT_FILE_CACHE = "file";
    private static final String IMAGE_FILE_CACHE = "image";

    private CacheManager() {
    }

    /** The named file cache, created on first use with these capacities (in files). */
    public static FileCacheService getFileCacheService(Context context, String name, int externalCapacity, int internalCapacity,
            boolean persist) {
        return FileCacheService.obtain(context, name, externalCapacity, internalCapacity, persist);
    }

    /** The general file cache. */
    public static FileCacheService getFileCacheService(Context context) {
        return getFileCacheService(context, DEFAULT_FILE_CACHE, 100, 50, false);
    }

    /** The file cache of downloaded images. */
    public static FileCacheService getFileCache(Context context) {
        return getFileCacheService(context, IMAGE_FILE_CACHE, 3000, 800, false);
    }

    public static ImageCache getImageCache(Context context) {
        return ImageCache.getInstance(context);
    }

    /** Drops the account's cached data and empties the file caches that are not kept for good. */
    public static void clearAccountCache(Context context, String account) {
        DbCacheService.getInstance(context).clearAccount(account);
        for (FileCacheService service : FileCacheService.services()) {
            if (!service.isPersist()) {
                service.trimToSize(true, 0);
                service.trimToSize(false, 0);
            }
        }
    }
}
