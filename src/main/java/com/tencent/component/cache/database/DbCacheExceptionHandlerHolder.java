/*
 * Holds one shared handler, created when this class is first used.
 */
package com.tencent.component.cache.database;

final class DbCacheExceptionHandlerHolder {
    static final DbCacheExceptionHandler instance = new DbCacheExceptionHandler();
}
