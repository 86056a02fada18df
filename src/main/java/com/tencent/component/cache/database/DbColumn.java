package com.tencent.component.cache.database;

/** One column of a cache table: its name and its SQL type (with constraints, e.g. "TEXT UNIQUE"). */
public class DbColumn {
    private final String name;
    private final String type;

    public DbColumn(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
