package com.tencent.component.cache.file;

import android.content.Context;
import android.os.StatFs;

import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * A named cache of files kept in two directories, one on external storage and one on internal
 * storage, each holding at most its capacity (counted in files or in bytes); the least recently
 * used files are deleted first.
 */
public class FileCacheService {
    public enum Unit {
        NUMBER, LENGTH
    }

    /** Below this many free bytes a storage gets its caches trimmed when a new file is placed on it. */
    private static final long LOW_STORAGE = 10L * 1024 * 1024;

    private static final HashMap<String, FileCacheService> services = new HashMap<String, FileCacheService>();
    private static final FileStorageService storageService = new FileStorageService(new CacheServiceProvider() {
        @Override
        public Collection<FileCacheService> getServices() {
            return services();
        }
    });

    private final Context context;
    private final String name;
    private final boolean persist;
    private final FileCacheStore externalCache;
    private final FileCacheStore internalCache;
    private final FileStorageService storage;
    volatile boolean initialized;

    FileCacheService(Context context, String name, int externalCapacity, int internalCapacity, boolean persist, Unit unit,
            FileStorageService storage) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.persist = persist;
        this.externalCache = new UnitFileCache(externalCapacity, unit);
        this.internalCache = new UnitFileCache(internalCapacity, unit);
        this.storage = storage;
        ThreadPool.getDefault().submit(new CacheInitTask(this));
    }

    /** The service of this name, created with these capacities (in files) on first use. */
    public static FileCacheService obtain(Context context, String name, int externalCapacity, int internalCapacity, boolean persist) {
        synchronized (services) {
            FileCacheService service = services.get(name);
            if (service == null) {
                service = new FileCacheService(context, name, externalCapacity, internalCapacity, persist, Unit.NUMBER, storageService);
                services.put(name, service);
            }
            return service;
        }
    }

    public static Collection<FileCacheService> services() {
        synchronized (services) {
            return new ArrayList<FileCacheService>(services.values());
        }
    }

    private FileCacheStore store(boolean external) {
        return external ? externalCache : internalCache;
    }

    /** The directory of one side, or null when that side has no capacity or is not available. */
    private String getDirectory(boolean external) {
        if (store(external).getMaxSize() <= 0)
            return null;
        String dir = external ? StorageUtils.getExternalDirectory(context, name, !persist)
                : StorageUtils.getAppCacheDirectory(context, name, persist);
        return dir == null || dir.length() == 0 ? null : dir;
    }

    /** Loads the files already on disk, oldest first, so the newest stay when over capacity. */
    void init(boolean external) {
        String dir = getDirectory(external);
        String[] names = dir == null ? null : new File(dir).list();
        if (names == null)
            return;
        ArrayList<FileInfo> infos = new ArrayList<FileInfo>(names.length);
        for (String n : names) {
            FileInfo info = new FileInfo(dir, n);
            if (info.file.isFile())
                infos.add(info);
        }
        Collections.sort(infos, new ModifiedTimeComparator());
        FileCacheStore cache = store(external);
        synchronized (cache) {
            for (FileInfo info : infos) {
                if (cache.getFile(info.name) == null)
                    cache.put(info.name, info.file);
            }
        }
    }

    private File find(boolean external, String fileName) {
        FileCacheStore cache = store(external);
        synchronized (cache) {
            File file = cache.getFile(fileName);
            if (file != null && !file.exists()) {
                cache.remove(fileName);
                file = null;
            }
            if (file == null) {
                String dir = getDirectory(external);
                File onDisk = dir == null ? null : new File(dir, fileName);
                if (onDisk != null && onDisk.isFile()) {
                    cache.put(fileName, onDisk);
                    file = onDisk;
                }
            }
            return file;
        }
    }

    /** The cached file of this name, or null. */
    public File getFile(String fileName) {
        File file = find(false, fileName);
        return file != null ? file : find(true, fileName);
    }

    /** The cached file of this name; with create, a new (not yet written) entry when there is none. */
    public File getFile(String fileName, boolean create) {
        File file = getFile(fileName);
        if (file == null && create) {
            String path = getPath(fileName);
            if (path != null) {
                file = new File(path);
                putFile(fileName, file);
            }
        }
        return file;
    }

    /** The path of the cached file of this name, or where a new one goes. */
    public String getPath(String fileName) {
        File file = getFile(fileName);
        if (file != null)
            return file.getAbsolutePath();
        String path = generatePath(fileName, false);
        return path != null ? path : generatePath(fileName, true);
    }

    /** A path for this name on external (true) or internal (false) storage; null when that side is not used. */
    public String generatePath(String fileName, boolean external) {
        String dir = getDirectory(external);
        if (dir == null)
            return null;
        if (isLow(dir) && storage != null)
            storage.clearCache(context, external);
        return dir + File.separator + fileName;
    }

    /** The storage holding dir has less than LOW_STORAGE free (false when its size is unknown). */
    private static boolean isLow(String dir) {
        try {
            StatFs fs = new StatFs(dir);
            return fs.getBlockCountLong() > 0 && fs.getAvailableBytes() < LOW_STORAGE;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The path on the other storage than the one a first try used (dataPath: the first was internal). */
    public String getFallbackPath(String fileName, boolean dataPath) {
        return generatePath(fileName, dataPath);
    }

    public void putFile(String fileName, File file) {
        if (file == null)
            return;
        String externalDir = getDirectory(true);
        boolean external = externalDir != null && file.getAbsolutePath().startsWith(externalDir);
        FileCacheStore cache = store(external);
        synchronized (cache) {
            cache.put(fileName, file);
        }
    }

    /** Removes the cached file of this name and deletes it. */
    public void deleteFile(String fileName) {
        for (int i = 0; i < 2; i++) {
            FileCacheStore cache = store(i == 1);
            synchronized (cache) {
                File file = find(i == 1, fileName);
                cache.remove(fileName);
                if (file != null)
                    file.delete();
            }
        }
    }

    public long getCapacity(boolean external) {
        return store(external).getMaxSize();
    }

    public long getSize(boolean external) {
        return store(external).getSize();
    }

    public void trimToSize(boolean external, long size) {
        FileCacheStore cache = store(external);
        synchronized (cache) {
            cache.trimTo(size);
        }
    }

    public boolean isPersist() {
        return persist;
    }

    @Override
    public String toString() {
        return "FileCacheService[" + name + "]";
    }
}
