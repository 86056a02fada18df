// Stand-in for the QZone video player proxy library (not available): keeps each key's bytes as a file in the given folder;
// "<key>" while downloading, "<key>.done" once complete.
package com.tencent.mobileqq.qzoneplayer.cache;

import java.io.File;

public class DiskCache implements CacheStore {
    private final File dir;
    private final CacheSizeLimiter limiter;

    public DiskCache(File dir, CacheSizeLimiter limiter) {
        this.dir = dir;
        this.limiter = limiter;
        dir.mkdirs();
    }

    @Override
    public boolean isCached(String key) {
        return new File(dir, key + ".done").isFile();
    }

    @Override
    public long getCachedLength(String key) {
        File done = new File(dir, key + ".done");
        return done.isFile() ? done.length() : new File(dir, key).length();
    }

    @Override
    public File getFile(String key) {
        File done = new File(dir, key + ".done");
        return done.isFile() ? done : new File(dir, key);
    }

    @Override
    public void commit(String key) {
        new File(dir, key).renameTo(new File(dir, key + ".done"));
        limiter.trim(dir);
    }
}
