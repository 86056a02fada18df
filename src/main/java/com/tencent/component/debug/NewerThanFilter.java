/*
 * Accepts files modified strictly after timestamp, so reportCached offers only files newer than
 * the last successful report; a file stamped exactly at timestamp is skipped.
 */
package com.tencent.component.debug;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter for data report.
 */
class NewerThanFilter implements FileFilter {
    final ReportCache cache;

    final long timestamp;

    NewerThanFilter(ReportCache cache, long timestamp) {
        this.cache = cache;
        this.timestamp = timestamp;
    }

    @Override
    public boolean accept(File file) {
        return file.lastModified() > timestamp;
    }
}
