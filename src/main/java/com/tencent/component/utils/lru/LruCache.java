package com.tencent.component.utils.lru;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds values up to a total size (as sizeOf counts it) and drops the least recently used ones
 * when that is exceeded.
 */
public class LruCache<K, V> {
    private final LinkedHashMap<K, V> map;
    private final long maxSize;
    private long size;

    public LruCache(long maxSize) {
        if (maxSize <= 0)
            throw new IllegalArgumentException("maxSize <= 0");
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
    }

    public final V get(K key) {
        if (key == null)
            throw new NullPointerException("key == null");
        synchronized (this) {
            return map.get(key);
        }
    }

    public final V put(K key, V value) {
        if (key == null || value == null)
            throw new NullPointerException("key == null || value == null");
        V previous;
        synchronized (this) {
            size += safeSizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null)
                size -= safeSizeOf(key, previous);
        }
        if (previous != null)
            entryRemoved(false, key, previous, value);
        trimToSize(maxSize);
        return previous;
    }

    public final V remove(K key) {
        if (key == null)
            throw new NullPointerException("key == null");
        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null)
                size -= safeSizeOf(key, previous);
        }
        if (previous != null)
            entryRemoved(false, key, previous, null);
        return previous;
    }

    /** Evicts the least recently used entries until the total is at most maxSize. */
    public void trimToSize(long maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                if (size <= maxSize || map.isEmpty())
                    break;
                Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
                Map.Entry<K, V> toEvict = it.next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                it.remove();
                size -= safeSizeOf(key, value);
            }
            entryRemoved(true, key, value, null);
        }
    }

    public final void evictAll() {
        trimToSize(-1);
    }

    public final synchronized long size() {
        return size;
    }

    public final long maxSize() {
        return maxSize;
    }

    private long safeSizeOf(K key, V value) {
        long result = sizeOf(key, value);
        if (result < 0)
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        return result;
    }

    /** The size of one entry; 1 by default, so the cache counts entries. */
    protected long sizeOf(K key, V value) {
        return 1;
    }

    /** Called when an entry leaves: evicted (true) or removed/replaced (false; newValue is the replacement). */
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }
}
