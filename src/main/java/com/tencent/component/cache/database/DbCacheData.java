package com.tencent.component.cache.database;

/** Base class of the rows kept in the database cache. */
public abstract class DbCacheData implements DbCacheable {
}
