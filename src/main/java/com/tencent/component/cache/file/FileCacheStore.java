/*
 * Contract for a keyed store of cached files that can be trimmed and reports its current and
 * maximum size.
 */
package com.tencent.component.cache.file;

import java.io.File;

public abstract interface FileCacheStore
{
  public abstract File getFile(String key);

  public abstract void put(String key, File file);

  public abstract void remove(String key);

  public abstract void trimTo(long size);

  public abstract long getSize();

  public abstract long getMaxSize();
}
