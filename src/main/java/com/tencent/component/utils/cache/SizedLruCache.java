package com.tencent.component.utils.cache;

import com.tencent.component.utils.lru.LruCache;

/** An in-memory LRU cache bounded by the total size its subclass measures. */
public abstract class SizedLruCache<K, V> extends LruCache<K, V> implements MemoryCache<K, V> {
    public SizedLruCache(long maxSize) {
        super(maxSize);
    }

    @Override
    protected abstract long sizeOf(K key, V value);
}
