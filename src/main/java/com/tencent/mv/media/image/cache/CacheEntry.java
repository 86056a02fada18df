package com.tencent.mv.media.image.cache;

/**
 * A decoded image kept in the memory cache; its size counts against the cache budget.
 */
public abstract class CacheEntry {
    public abstract long getDataSize();
}
