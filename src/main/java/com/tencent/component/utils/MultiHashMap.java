package com.tencent.component.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/** A map holding several values per key. */
public class MultiHashMap<K, V> {
    private final HashMap<K, ArrayList<V>> map = new HashMap<K, ArrayList<V>>();

    public void put(K key, V value) {
        ArrayList<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<V>();
            map.put(key, values);
        }
        values.add(value);
    }

    /** Removes the key and returns all its values, or null. */
    public Collection<V> remove(K key) {
        return map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }
}
