package com.tencent.component.utils.cache;

/** A cache held in memory. */
public interface MemoryCache<K, V> {
    V get(K key);

    V put(K key, V value);

    V remove(K key);
}
