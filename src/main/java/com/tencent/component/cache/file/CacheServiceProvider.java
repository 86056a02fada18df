/*
 * Supplies the file cache services a clearing pass trims; null means none.
 */
package com.tencent.component.cache.file;

import java.util.Collection;

public abstract interface CacheServiceProvider
{
  public abstract Collection<FileCacheService> getServices();
}
