/*
 * Reports whether external storage is readable or writable, sizes storage with StatFs, and
 * resolves directory paths for caches. The mount state is mapped to a small code and kept in a
 * static field only after a media broadcast receiver is registered on the application context.
 * That receiver calls refreshExternalStorageStatus on each mount change. Directory lookups prefer
 * external storage and fall back to the app's own cache area, creating missing subdirectories
 * under one shared lock.
 */
package com.tencent.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils
{
    /**
     * Doubles as the lock for receiver registration.
     */
    private static final LazyValue<BroadcastReceiver, Void> mediaReceiverHolder = new MediaReceiverHolder();
    /**
     * Shared by the three directory resolvers, so concurrent calls for the same subdirectory do
     * not interleave delete and mkdirs.
     */
    private static final Object directoryLock = new Object();
    // -1 until known; 0 mounted read-write, 1 mounted read-only, 2 any other state.
    private static int externalStorageStatus = -1;
    /**
     * Volatile so that registerMediaReceiver's unlocked first check sees a registration done on
     * another thread.
     */
    private static volatile boolean receiverRegistered = false;

    private StorageUtils() {
    }

    static void refreshExternalStorageStatus() {
        // Overwrites the cached code with a fresh query, whatever it held before.
        externalStorageStatus = queryExternalStorageStatus();
    }

    public static boolean isExternalReadable(Context context)
    {
        // Read-write and read-only both count; with a cached code of 1 this is true while
        // isExternalWritable is false.
        return isExternalMountedRw(context) || isExternalMountedRo(context);
    }

    public static boolean isExternalWritable(Context context)
    {
        return isExternalMountedRw(context);
    }

    // The status is only cached once a receiver keeps it up to date.
    private static boolean isExternalMountedRw(Context context) {
        boolean result = true;
        // With no receiver, as when context is null, the state is queried afresh on every call and
        // nothing is cached.
        if (externalStorageStatus != -1) {
            result = externalStorageStatus == 0;
        } else {
            int status = queryExternalStorageStatus();
            if (registerMediaReceiver(context)) {
                externalStorageStatus = status;
            }
            result = status == 0;
        }
        return result;
    }

    private static boolean isExternalMountedRo(Context context) {
        boolean result = true;
        // Mirrors isExternalMountedRw but tests for the read-only code 1.
        if (externalStorageStatus != -1) {
            result = externalStorageStatus == 1;
        } else {
            int status = queryExternalStorageStatus();
            if (registerMediaReceiver(context)) {
                externalStorageStatus = status;
            }
            result = status == 1;
        }
        return result;
    }

    private static boolean registerMediaReceiver(Context context) {
        boolean result = false;

        // The unlocked check skips the lock once registered. The second check under the lock stops
        // two threads that both saw false from registering twice.
        if (receiverRegistered) {
            result = true;
        } else if ((context != null) && (context.getApplicationContext() != null)) {
            synchronized (mediaReceiverHolder) {
                if (receiverRegistered) {
                    result = true;
                } else {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
                    filter.addAction("android.intent.action.MEDIA_EJECT");
                    filter.addAction("android.intent.action.MEDIA_MOUNTED");
                    filter.addAction("android.intent.action.MEDIA_REMOVED");
                    filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
                    // Media broadcasts carry a file URI for the mount point, and an IntentFilter
                    // without a data scheme would not match intents that carry data.
                    filter.addDataScheme("file");
                    // Registering on the application context keeps the receiver alive beyond the
                    // caller's context, and the holder supplies the same receiver instance every
                    // time.
                    context.getApplicationContext().registerReceiver(mediaReceiverHolder.get(null), filter);
                    receiverRegistered = true;
                    return true;
                }
            }
        }
        return result;
    }

    private static int queryExternalStorageStatus() {
        int ret = 0;
        String state = Environment.getExternalStorageState();
        // Maps mounted to 0, mounted_ro to 1, and every other state, including removed or unknown
        // ones, to 2.
        if ("mounted".equals(state))
            ret = 0;
        else if ("mounted_ro".equals(state))
            ret = 1;
        else {
            ret = 2;
        }

        return ret;
    }

    public static long getExternalTotalBytes()
    {
        // A null context means the status is read but never cached here; -1 signals no readable
        // storage or a StatFs failure.
        if (!(isExternalReadable(null)))
            return -1L;
        File dir = Environment.getExternalStorageDirectory();
        StatFs sf;
        try {
            sf = new StatFs(dir.getPath());
        } catch (Throwable e) {
            LogUtils.warn("StorageUtils", e);
            return -1L;
        }
        // Casting the block size to long before multiplying avoids int overflow: 4096-byte blocks
        // times 1,000,000 blocks is 4,096,000,000, beyond the int maximum.
        return (long) sf.getBlockSize() * sf.getBlockCount();
    }

    public static long getExternalAvailableBytes()
    {
        if (!(isExternalReadable(null)))
            return -1L;
        File dir = Environment.getExternalStorageDirectory();
        StatFs sf;
        try {
            sf = new StatFs(dir.getPath());
        } catch (Throwable e) {
            LogUtils.warn("StorageUtils", e);
            return -1L;
        }
        // Counts only the blocks available to the app, under the same -1 and overflow rules as
        // getExternalTotalBytes.
        return (long) sf.getBlockSize() * sf.getAvailableBlocks();
    }

    public static long getDataAvailableBytes()
    {
        // The data partition gets no mount check, so only a StatFs failure gives -1.
        File dir = Environment.getDataDirectory();
        StatFs sf;
        try {
            sf = new StatFs(dir.getPath());
        } catch (Throwable e) {
            LogUtils.warn("StorageUtils", e);
            return -1L;
        }
        return (long) sf.getBlockSize() * sf.getAvailableBlocks();
    }

    public static String getCacheDirectory(Context context, String name, boolean createIfNecessary)
    {
        // External storage is tried first; a null there, as when it is not writable, switches to
        // the app cache directory.
        String ret = getExternalDirectory(context, name, createIfNecessary);
        return ret != null ? ret : getAppCacheDirectory(context, name, createIfNecessary);
    }

    public static String getExternalDirectory(Context context, String name, boolean createIfNecessary)
    {
        String ret = null;
        String extBase = getExternalBaseDir(context, createIfNecessary);
        // A null base gives null, an empty or null name gives the base itself, and any other name
        // gives a subdirectory of the base.
        if (extBase == null) {
            ret = null;
        } else if (isEmpty(name)) {
            ret = extBase;
        } else {
            File dir = new File(extBase + File.separator + name);
            if ((dir.exists()) && (dir.isDirectory()))
                ret = dir.getAbsolutePath();
            else
                synchronized (directoryLock) {
                    // Under the lock the check repeats. A missing path, or a plain file at that
                    // path, is deleted, which does nothing when absent, and then recreated as a
                    // directory. The path is returned without checking that mkdirs succeeded.
                    if (!(dir.isDirectory())) {
                        dir.delete();
                        dir.mkdirs();
                    } else if (!(dir.exists())) {
                        dir.mkdirs();
                    }

                    ret = dir.getAbsolutePath();
                }
        }
        return ret;
    }

    public static String getExternalBaseDir(Context context, boolean createIfNecessary)
    {
        String ret = null;
        if (isExternalWritable(context)) {
            File f = null;
            // The flag picks between AppDirectories' storage dir and its cache subdirectory,
            // passing false where getInternalBaseDir passes true.
            if (!(createIfNecessary))
                f = AppDirectories.getStorageDir(context, false);
            else {
                f = AppDirectories.getStorageSubDir(context, "cache", false);
            }
            if (f != null)
                ret = f.getAbsolutePath();
        }
        return ret;
    }

    public static String getCacheSubdirectory(Context context, String name)
    {
        // Always passes false, so this resolves under the storage dir rather than its cache
        // subdirectory.
        return getInternalDirectory(context, name, false);
    }

    public static String getInternalDirectory(Context context, String name, boolean createIfNecessary)
    {
        String ret = null;
        // Same steps as getExternalDirectory, but the base comes from getInternalBaseDir.
        String extBase = getInternalBaseDir(context, createIfNecessary);
        if (extBase == null) {
            ret = null;
        } else if (isEmpty(name)) {
            ret = extBase;
        } else {
            File dir = new File(extBase + File.separator + name);
            if ((dir.exists()) && (dir.isDirectory()))
                ret = dir.getAbsolutePath();
            else
                synchronized (directoryLock) {
                    if (!(dir.isDirectory())) {
                        dir.delete();
                        dir.mkdirs();
                    } else if (!(dir.exists())) {
                        dir.mkdirs();
                    }

                    ret = dir.getAbsolutePath();
                }
        }
        return ret;
    }

    public static String getInternalBaseDir(Context context, boolean createIfNecessary)
    {
        String ret = null;
        // Like getExternalBaseDir but passing true to AppDirectories. It too returns null unless
        // external storage is mounted read-write.
        if (isExternalWritable(context)) {
            File f = null;
            if (!(createIfNecessary))
                f = AppDirectories.getStorageDir(context, true);
            else {
                f = AppDirectories.getStorageSubDir(context, "cache", true);
            }
            if (f != null)
                ret = f.getAbsolutePath();
        }
        return ret;
    }

    public static String getAppCacheDirectory(Context context, String name, boolean createIfNecessary)
    {
        // Unlike the other resolvers there is no null-base case, since getAppBaseDir always builds
        // a path; context must not be null.
        String ret = "";
        String d = getAppBaseDir(context, createIfNecessary);
        if (isEmpty(name))
            ret = d;
        else {
            File dir = new File(d + File.separator + name);
            if ((dir.exists()) && (dir.isDirectory()))
                ret = dir.getAbsolutePath();
            else
                synchronized (directoryLock) {
                    if (!(dir.isDirectory())) {
                        dir.delete();
                        dir.mkdirs();
                    } else if (!(dir.exists())) {
                        dir.mkdirs();
                    }

                    ret = dir.getAbsolutePath();
                }
        }
        return ret;
    }

    public static String getAppBaseDir(Context context, boolean createIfNecessary)
    {
        String d = null;
        if (!(createIfNecessary))
            d = context.getCacheDir().getAbsolutePath();
        else {
            // With the flag set, the base is a cache folder inside the files dir, such as
            // <files>/cache; otherwise it is the platform cache dir.
            d = context.getFilesDir().getAbsolutePath() + File.separator + "cache";
        }
        return d;
    }

    private static boolean isEmpty(String name) {
        return (name == null) || (name.length() == 0);
    }

    public static boolean isDataPath(String path) {
        String root = Environment.getDataDirectory().getAbsolutePath();
        // A plain prefix test against the data directory path; null gives false.
        return (path != null) && (path.startsWith(root));
    }

    public static boolean isDataOrAppPath(String path) {
        // Also accepts paths under AppDirectories' storage root.
        return (path != null) && ((path.startsWith(Environment.getDataDirectory().getAbsolutePath())) || (path.startsWith(AppDirectories.getStorageRoot().getAbsolutePath())));
    }
}
