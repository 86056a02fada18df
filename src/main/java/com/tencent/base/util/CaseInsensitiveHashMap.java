/*
 * HashMap whose String keys are lower-cased in put, get, containsKey and putAll. transform uses it
 * to rebuild a two-level config map so both levels can be looked up in any case.
 */
package com.tencent.base.util;

import java.util.HashMap;
import java.util.Map;

/**
 * HashMap with String keys compared without case (keys are stored lower-cased).
 */
public class CaseInsensitiveHashMap<V> extends HashMap<String, V> {
    @Override
    public V put(String key, V value) {
        // For example, put("Key", 1) and then put("KEY", 2) replace the same entry "key". A null
        // key stays null.
        return super.put(key == null ? null : key.toLowerCase(), value);
    }

    @Override
    public V get(Object key) {
        // Non-String keys are passed through unchanged.
        return super.get(key instanceof String ? ((String) key).toLowerCase() : key);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key instanceof String ? ((String) key).toLowerCase() : key);
    }

    /** Copies a two-level config map into case-insensitive maps; null gives null. */
    public static Map<String, Map<String, Object>> transform(Map<String, Map<String, Object>> map) {
        if (map == null) {
            return null;
        }
        CaseInsensitiveHashMap<Map<String, Object>> result = new CaseInsensitiveHashMap<Map<String, Object>>();
        for (Map.Entry<String, Map<String, Object>> e : map.entrySet()) {
            CaseInsensitiveHashMap<Object> inner = new CaseInsensitiveHashMap<Object>();
            if (e.getValue() != null) {
                // putAll routes through the overridden put, so inner keys are lower-cased too. For
                // example, get("net").get("TIMEOUT") finds {"Net":{"Timeout":5}}.
                inner.putAll(e.getValue());
            }
            // Outer keys that differ only in case collide, and the one iterated last wins.
            result.put(e.getKey(), inner);
        }
        return result;
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        for (Map.Entry<? extends String, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
