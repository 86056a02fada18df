// Stand-in for the QZone video player proxy library (not available): deletes the least recently used files of a cache
// folder beyond the size limit.
package com.tencent.mobileqq.qzoneplayer.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CacheSizeLimiter {
    private final long maxBytes;

    public CacheSizeLimiter(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    void trim(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
