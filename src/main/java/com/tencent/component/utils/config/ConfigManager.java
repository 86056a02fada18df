/*
 * A tree of configuration nodes, each with concurrent maps of string values and named children.
 */
package com.tencent.component.utils.config;

import java.util.concurrent.ConcurrentHashMap;

/** A node of configuration: string values under keys, and named child nodes. */
public class ConfigManager {
    /**
     * ConcurrentHashMap rejects null keys and values, so getString(null) and putChild with a null
     * name or child throw NullPointerException.
     */
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<String, String>();
    private final ConcurrentHashMap<String, ConfigManager> children = new ConcurrentHashMap<String, ConfigManager>();

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        // A missing key returns defaultValue, which is null for the one-argument form.
        return value != null ? value : defaultValue;
    }

    public ConfigManager getChild(String name) {
        return children.get(name);
    }

    public void putChild(String name, ConfigManager child) {
        children.put(name, child);
    }
}
