package com.tencent.component.cache.file;

import java.io.File;

/**
 * Keys map to cached files. Sizes are in whatever unit the implementation counts.
 */
public abstract interface FileCacheStore
{
  public abstract File getFile(String paramString);

  public abstract void put(String paramString, File paramFile);

  public abstract void remove(String paramString);

  /**
   * Evicts entries until the total is at most the given size.
   */
  public abstract void trimTo(long paramLong);

  public abstract long getSize();

  public abstract long getMaxSize();
}
