package com.tencent.component.utils;

import java.io.File;

/** Files count as the same when their length and modification time agree. */
final class DefaultFileComparator implements FileComparator {
    @Override
    public boolean isSame(File a, File b) {
        return a.length() == b.length() && a.lastModified() == b.lastModified();
    }
}
