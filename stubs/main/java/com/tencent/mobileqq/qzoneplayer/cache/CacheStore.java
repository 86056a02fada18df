// Stand-in for the QZone video player proxy library (not available): cached video bytes by key (one file per key; a
// finished download is marked complete).
package com.tencent.mobileqq.qzoneplayer.cache;

import java.io.File;

public interface CacheStore {
    boolean isCached(String key);

    long getCachedLength(String key);

    /** the file holding the key's bytes (may not exist yet) */
    File getFile(String key);

    /** marks the key's file complete and makes room for it */
    void commit(String key);
}
