/*
 * Chooses a directory for app files, preferring a secondary storage volume when the device reports
 * one. getAppDataDir asks getStoragePaths for volumes, which calls the StorageManager methods
 * getVolumePaths and getVolumeState through reflection. It keeps only paths that are mounted and
 * have more than 50 MB free. The StorageManager and both Method objects are cached in static
 * fields after the first successful lookup. Below HONEYCOMB_MR2, or when fewer than two volumes
 * qualify, the result is StorageUtils' cache directory.
 */
package com.tencent.mv.util;

import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DirProvider
{
    /**
     * Read once when the class loads; every version check in this class compares against this
     * value.
     */
    private static int sdkVersion = Build.VERSION.SDK_INT;
    private static StorageManager storageManager;
    private static Method volumePathsMethod;
    private static Method volumeStateMethod;

    public DirProvider()
    {
        // Reference kept for the class-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    
    /**
     * Returns null when there is no StorageManager, the getVolumePaths lookup failed, the device
     * is legacy, the call threw, or no path passed isValidStorage. Otherwise it returns the
     * passing paths in the order the system listed them.
     */
    @Nullable
    private static String[] getStoragePaths()
    {
    	StorageManager manager = getStorageManager();
        String[] paths = null;
        if (manager != null)
        {
        	Method method = getVolumePathsMethod();
            paths = null;
            if (method != null)
            {
                ArrayList<String> validPaths = new ArrayList();
                String[] allStoragePath = null;
                if (!isLegacyDevice()) {
					try
					{
						allStoragePath = (String[])method.invoke(manager, new Object[0]);
						if (allStoragePath != null)
							for (String path : allStoragePath)
								if (isValidStorage(path))
									validPaths.add(path);
					}
					catch (IllegalArgumentException e)
					{
						LegacyLogUtils.error("StorageListUtils", "getStoragePaths, " + e.getMessage());
					}
					catch (IllegalAccessException e)
					{
						LegacyLogUtils.error("StorageListUtils", "getStoragePaths, " + e.getMessage());
					}
					catch (InvocationTargetException e) {
						LegacyLogUtils.error("StorageListUtils", "getStoragePaths, " + e.getMessage());
					}
                }
                if (validPaths.isEmpty()) {
                    paths = null;
                } else {
                    String[] result = new String[0];
                    // toArray with an empty array allocates a String[] of exactly
                    // validPaths.size().
                    paths = validPaths.toArray(result);
                }
            }
        }
        return paths;
    }
					
                
    
    public static String getAppDataDir()
    {
        String appDataDir = "";
        if (isLegacyDevice())
        {
            appDataDir = StorageUtils.getCacheDirectory(AppContext.getApplication(), "", true);
        }
        else
        {
            String[] allStoragePath = getStoragePaths();
            // Use the second usable volume when there is one
            if (allStoragePath != null && allStoragePath.length >= 2)
            {
                // With volumes ["/storage/emulated/0", "/storage/sdcard1"], the result is
                // /storage/sdcard1/Android/data/<package name>/files.
                appDataDir = 
                allStoragePath[1] + File.separator + "Android/data/" + AppContext.getApplication().getApplicationContext().getPackageName() + "/files";
            }
            else
            {
                // Zero or one qualifying volume falls back to the same cache directory that legacy
                // devices use.
                appDataDir = StorageUtils.getCacheDirectory(AppContext.getApplication(), "", true);
            }
        }
        return appDataDir;
    }
    
    private static boolean hasSufficientSpace(String path)
    {
        boolean sufficient = false;
        long availableBytes = getAvailableBytes(path);
        // 50 MB
        float f = 5.24288E07F;
        // The threshold is 52,428,800 bytes and the comparison is strict, so a volume with exactly
        // that much free space is rejected.
        if (availableBytes > f) {
        	 sufficient = true;
        }
        return sufficient;
    }
    
    public static boolean isLegacyDevice()
    {
        // HONEYCOMB_MR2 is API 13, so API 12 and below count as legacy.
        return sdkVersion < Build.VERSION_CODES.HONEYCOMB_MR2;
    }
    
    private static boolean isMounted(String sdCardPath)
    {
        boolean mounted = false;
        if (sdCardPath != null)
        {
            StorageManager manager = getStorageManager();
            if (manager == null) {
            	return mounted;
            }
            
            Method method = getVolumeStateMethod();
            if (method != null)
            {
                String state = null;
                try
                {
                    // If the reflective call throws, state stays null and the path counts as not
                    // mounted; only the exact string "mounted" passes.
                    state = (String)method.invoke(manager, new Object[] { sdCardPath });
                }
                catch (IllegalArgumentException e)
                {
                    LegacyLogUtils.error("StorageListUtils", "checkSDCardMount, " + e.getMessage());
                }
                catch (IllegalAccessException e)
                {
                    LegacyLogUtils.error("StorageListUtils", "checkSDCardMount, " + e.getMessage());
                }
                catch (InvocationTargetException e)
                {
                    LegacyLogUtils.error("StorageListUtils", "checkSDCardMount, " + e.getMessage());
                }
                mounted = "mounted".equals(state);
            }
        }
        return mounted;
    }
    
    /**
     * Empty paths are rejected before the mount check, which in turn runs before the free-space
     * check.
     */
    private static boolean isValidStorage(String path)
    {
        boolean valid = false;
        if (!TextUtils.isEmpty(path))
        {
            if ((isMounted(path)) && (hasSufficientSpace(path))) {
            	valid = true;
            }
        }
        return valid;
    }
    
    /**
     * Multiplies the StatFs block size by the available block count; for example, 4096-byte blocks
     * with 1000 free give 4,096,000. An empty path, or a StatFs failure that leaves either factor
     * at 0, yields 0.
     */
    public static long getAvailableBytes(String path)
    {
        long availableBytes = 0L;
        if (!TextUtils.isEmpty(path))
        {
        	File file = new File(path);
            long blockSize = 0L;
            try
            {
            	StatFs statFs = new StatFs(file.getPath());
                blockSize = statFs.getBlockSize();
                availableBytes = statFs.getAvailableBlocks();
            }
            catch (Throwable e)
            {
                LegacyLogUtils.warn("StorageListUtils", "Invalid path :" + path, e);
            }
            availableBytes *= blockSize;
        }
        return availableBytes;
    }
    
    private static Method getVolumeStateMethod()
    {
        // A failed lookup leaves the field null, so the reflection lookup is retried on each later
        // call.
        if ((volumeStateMethod == null)) {
            try
            {
            	StorageManager manager = getStorageManager();
                if (manager != null) {
                    volumeStateMethod = storageManager.getClass().getMethod("getVolumeState", new Class[] { String.class });
                }
            }
            catch (NoSuchMethodException e)
            {
                LegacyLogUtils.error("StorageListUtils", "getVolumeStateMethod, " + e.getMessage());
            }
        }
        return volumeStateMethod;
    }
    
    private static Method getVolumePathsMethod()
    {
        if ((volumePathsMethod == null)) {
            try
            {
                StorageManager manager = getStorageManager();
                if (manager != null) {
                    volumePathsMethod = manager.getClass().getMethod("getVolumePaths", new Class[0]);
                }
            }
            catch (NoSuchMethodException e)
            {
                LegacyLogUtils.error("StorageListUtils", "getVolumePathsMethod, " + e.getMessage());
            }
        }
        return volumePathsMethod;
    }
    
    private static StorageManager getStorageManager()
    {
        // GINGERBREAD and earlier get no StorageManager, which makes getStoragePaths return null
        // and isMounted return false.
        if (sdkVersion <= Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }
        if ((storageManager == null))
        {
            // "storage" is the value of Context.STORAGE_SERVICE.
            storageManager = (StorageManager)AppContext.getApplication().getSystemService("storage");
        }
        return storageManager;
    }
}
