package com.tencent.component.cache.database;

import android.database.sqlite.SQLiteException;

/** A database cache failure the user is told about instead of crashing. */
public class DbCacheSQLiteException extends SQLiteException {
    public DbCacheSQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
