/*
 * Accepts files last modified more than maxAge milliseconds before now, marking them for deletion
 * in ReportCache.getCacheFile.
 */
package com.tencent.component.debug;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter for data cleaning.
 */
class ExpiredFileFilter implements FileFilter {
    final ReportCache cache;

    final long now;
    final long maxAge;

    ExpiredFileFilter(ReportCache cache, long now, long maxAge) {
        this.cache = cache;
        this.now = now;
        this.maxAge = maxAge;
    }

    @Override
    public boolean accept(File file) {
        // Example: now 10,000, modified 2,000 and maxAge 5,000 give an age of 8,000, which exceeds
        // 5,000.
        return now - file.lastModified() > maxAge;
    }
}
