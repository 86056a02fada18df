/*
 * Wraps a database cache failure as an Error that carries its cause.
 */
package com.tencent.component.cache.database;

public class DbCacheError extends Error {
    public DbCacheError(Throwable cause) {
        super(cause);
    }
}
