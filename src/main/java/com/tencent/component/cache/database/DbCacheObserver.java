/*
 * Callback that DbCacheManager invokes after each reload of its cached row count.
 */
package com.tencent.component.cache.database;

@Deprecated
public interface DbCacheObserver<T extends DbCacheable> {

    void onChanged(DbCacheManager<T> manager);

}
