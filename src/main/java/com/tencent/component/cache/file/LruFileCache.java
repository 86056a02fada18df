/*
 * File store backed by an LRU cache of entries whose weight comes from sizeOf, which subclasses
 * override. A non-positive maxSize disables the store: put, remove and trimTo do nothing, getFile
 * returns null and getSize returns 0.
 */
package com.tencent.component.cache.file;

import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.lru.LruCache;

import java.io.File;

class LruFileCache
  implements FileCacheStore
{
  private final long maxSize;
  private LruCache<String, CacheEntry> cache;

  public LruFileCache(long maxSize)
  {
    this.maxSize = (maxSize > 0L ? maxSize : 0L);
    // The underlying cache still needs a positive limit, so a disabled store gives it 1.
    long limit = maxSize <= 0L ? 1L : maxSize;
    this.cache = new FileEvictingCache(this, limit);
  }

  @Override
  public File getFile(String key)
  {
    File file = null;
    if (this.maxSize > 0L)
    {
      CacheEntry entry = this.cache.get(key);
      file = entry != null ? entry.file : null;
    }
    return file;
  }

  @Override
  public void put(String key, File file)
  {
    if (this.maxSize > 0L)
      this.cache.put(key, new CacheEntry(this, file));
  }

  @Override
  public void remove(String key)
  {
    if (this.maxSize > 0L)
      this.cache.remove(key);
  }

  @Override
  public void trimTo(long size)
  {
    if (this.maxSize > 0L)
      this.cache.trimToSize(size > 0L ? size : 0L);
  }

  @Override
  public long getSize()
  {
    // Reports the summed entry weights held by the cache, in whatever unit sizeOf uses.
    return this.maxSize > 0L ? this.cache.size() : 0L;
  }

  @Override
  public long getMaxSize()
  {
    return this.maxSize;
  }

  protected long sizeOf(File file)
  {
    return file != null ? file.length() : 0L;
  }

  void deleteFile(File file)
  {
    if (file != null)
      FileUtils.delete(file);
  }
}
