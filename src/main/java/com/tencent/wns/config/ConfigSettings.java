/*
 * Merges every section of a config map into one concurrent map, so a key is found without knowing
 * its section. A later section or a later update overwrites an earlier value of the same key. Keys
 * missing from an update keep their old values.
 */
package com.tencent.wns.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Flat view of the server-delivered config: every key of every section; numbers as long.
 */
public class ConfigSettings {
    private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

    public void update(Map<String, Map<String, Object>> config) {
        if (config == null) {
            return;
        }
        for (Map<String, Object> section : config.values()) {
            if (section != null) {
                for (Map.Entry<String, Object> e : section.entrySet()) {
                    // Null keys and values are skipped, since ConcurrentHashMap rejects them.
                    if (e.getKey() != null && e.getValue() != null) {
                        values.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
    }

    public Object get(String key, Object def) {
        Object v = values.get(key);
        return v != null ? v : def;
    }

    /**
     * The long default chooses this overload, so get("X", 5L) parses like getLong instead of
     * returning the stored object.
     */
    public long get(String key, long def) {
        return getLong(key, def);
    }

    /**
     * For example, Integer 30 gives 30, " 45 " gives 45 after trim, and "abc" or a missing key
     * gives def.
     */
    public long getLong(String key, long def) {
        Object v = values.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v != null ? Long.parseLong(v.toString().trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
