package com.tencent.component.cache.file;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.lru.LruCache;

/**
 * The owner deletes the file on disk whenever its entry leaves the cache.
 */
class FileEvictingCache extends LruCache<String, CacheEntry>
{
  final LruFileCache owner;

  FileEvictingCache(LruFileCache paramLruFileCache, long paramLong)
  {
    super(paramLong);
    this.owner = paramLruFileCache;
  }

  @Override
  protected long sizeOf(String paramString, CacheEntry paramCacheEntry)
  {
    // Returns the size captured at creation, so the amount added on put equals the amount
    // subtracted on removal.
    return paramCacheEntry.size;
  }

  @Override
  protected void entryRemoved(boolean paramBoolean, String paramString, CacheEntry paramCacheEntry1, CacheEntry paramCacheEntry2)
  {
    if (paramCacheEntry1 != null)
    {
      // keep the file on disk when the replacing entry points to the same file
      if ((paramCacheEntry2 == null) || (!paramCacheEntry2.file.equals(paramCacheEntry1.file)))
        this.owner.deleteFile(paramCacheEntry1.file);
      // A true flag means the entry was evicted to fit the limit rather than removed explicitly.
      LogUtils.debug("FileCache", paramCacheEntry1.file + " is removed due to " + (paramBoolean ? "auto evict" : "manuel delete"));
    }
  }
}
