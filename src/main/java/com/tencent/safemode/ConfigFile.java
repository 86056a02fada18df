/*
 * Holds java.util.Properties loaded in the constructor from an optional file path. Getters parse
 * the stored strings and fall back to the given defaults. Setters store values as strings in
 * memory only, and save rewrites the whole file. Without a path, nothing is read or written.
 */
package com.tencent.safemode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Key-value settings kept in a file (or only in memory when there is no path); save() writes them.
 */
public class ConfigFile {
    private final String path;
    private final Properties values = new Properties();

    public ConfigFile() {
        this(null);
    }

    public ConfigFile(String path) {
        this.path = path;
        // Only an existing regular file is read; a missing path leaves the settings empty.
        if (path != null && new File(path).isFile()) {
            try {
                InputStream in = new FileInputStream(path);
                try {
                    values.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // A failed load is logged at error level and leaves whatever was read so far,
                // possibly nothing.
                SafeModeLogger.log(16, "ConfigFile", "load " + path + " failed", e);
            }
        }
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public String getString(String key, String def) {
        return values.getProperty(key, def);
    }

    public int getInt(String key, int def) {
        try {
            // A missing key makes parseInt receive null, which throws NumberFormatException, so
            // absent and non-numeric values both return def.
            return Integer.parseInt(values.getProperty(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        try {
            return Long.parseLong(values.getProperty(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String key, boolean def) {
        String value = values.getProperty(key);
        // Any stored value other than "true" (ignoring case) reads as false; only a missing key
        // returns def.
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public void putString(String key, String value) {
        // A null value is stored as the text "null", not removed.
        values.setProperty(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        values.setProperty(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
    }

    public ConfigFile clear() {
        values.clear();
        // Returns this, so clear().save() empties the file in one chain.
        return this;
    }

    public void save() {
        if (path == null) {
            return;
        }
        try {
            // Overwrites the file with every current setting; a failure is logged at error level
            // and the in-memory values stay.
            OutputStream out = new FileOutputStream(path);
            try {
                values.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            SafeModeLogger.log(16, "ConfigFile", "save " + path + " failed", e);
        }
    }
}
