package com.tencent.component.cache.database;

/** Thrown when a cached class does not follow the DbCacheable protocol. */
public class BadCacheDataException extends RuntimeException {
    public BadCacheDataException(String message) {
        super(message);
    }
}
