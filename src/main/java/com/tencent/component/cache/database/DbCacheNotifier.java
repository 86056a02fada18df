/*
 * Callback that a DbCacheManager invokes through notifyNotifier when it is closed.
 */
package com.tencent.component.cache.database;

interface DbCacheNotifier {

    void notifyChange(DbCacheManager cacheManager);
}
