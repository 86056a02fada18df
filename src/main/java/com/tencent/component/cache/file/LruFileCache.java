package com.tencent.component.cache.file;

import com.tencent.component.utils.FileUtils;
import com.tencent.component.utils.lru.LruCache;

import java.io.File;

/**
 * With a non-positive max size every method is a no-op and getSize reports 0.
 */
class LruFileCache
  implements FileCacheStore
{
  private final long maxSize;
  private LruCache<String, CacheEntry> cache;

  public LruFileCache(long paramLong)
  {
    this.maxSize = (paramLong > 0L ? paramLong : 0L);
    // The backing cache always gets a positive limit. For example, -5 gives maxSize 0 and limit 1,
    // and that cache is then never used.
    long l = paramLong <= 0L ? 1L : paramLong;
    this.cache = new FileEvictingCache(this, l);
  }

  @Override
  public File getFile(String paramString)
  {
    File localFile = null;
    if (this.maxSize > 0L)
    {
      CacheEntry localCacheEntry = this.cache.get(paramString);
      localFile = localCacheEntry != null ? localCacheEntry.file : null;
    }
    return localFile;
  }

  @Override
  public void put(String paramString, File paramFile)
  {
    if (this.maxSize > 0L)
      this.cache.put(paramString, new CacheEntry(this, paramFile));
  }

  @Override
  public void remove(String paramString)
  {
    if (this.maxSize > 0L)
      this.cache.remove(paramString);
  }

  @Override
  public void trimTo(long paramLong)
  {
    // A negative target is clamped to 0, which empties the cache.
    if (this.maxSize > 0L)
      this.cache.trimToSize(paramLong > 0L ? paramLong : 0L);
  }

  @Override
  public long getSize()
  {
    // The unit comes from sizeOf, so this is bytes here and may be a file count in subclasses.
    return this.maxSize > 0L ? this.cache.size() : 0L;
  }

  @Override
  public long getMaxSize()
  {
    return this.maxSize;
  }

  /**
   * This is read once, when the entry is created. Later growth of the file is not reflected in the
   * totals.
   */
  protected long sizeOf(File paramFile)
  {
    return paramFile != null ? paramFile.length() : 0L;
  }

  /**
   * A null file is skipped.
   */
  void deleteFile(File paramFile)
  {
    if (paramFile != null)
      FileUtils.delete(paramFile);
  }
}
