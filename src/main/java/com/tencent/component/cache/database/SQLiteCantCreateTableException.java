/*
 * A database cache SQLite exception subtype carrying a message and its cause.
 */
package com.tencent.component.cache.database;

public class SQLiteCantCreateTableException extends DbCacheSQLiteException {
    public SQLiteCantCreateTableException(String message, Throwable cause) {
        super(message, cause);
    }
}
