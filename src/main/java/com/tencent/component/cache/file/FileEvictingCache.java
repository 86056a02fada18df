/*
 * LRU map from keys to cache entries that weighs each entry by its stored size and, through its
 * owner, deletes the backing file when an entry is evicted, removed or replaced.
 */
package com.tencent.component.cache.file;

import com.tencent.component.utils.LogUtils;
import com.tencent.component.utils.lru.LruCache;

class FileEvictingCache extends LruCache<String, CacheEntry>
{
  final LruFileCache owner;

  FileEvictingCache(LruFileCache owner, long maxSize)
  {
    super(maxSize);
    this.owner = owner;
  }

  @Override
  protected long sizeOf(String key, CacheEntry entry)
  {
    return entry.size;
  }

  @Override
  protected void entryRemoved(boolean evicted, String key, CacheEntry oldEntry, CacheEntry newEntry)
  {
    if (oldEntry != null)
    {
      // keep the file on disk when the replacing entry points to the same file
      if ((newEntry == null) || (!newEntry.file.equals(oldEntry.file)))
        this.owner.deleteFile(oldEntry.file);
      // Logged on every removal, including when the file was kept because the new entry shares it.
      LogUtils.debug("FileCache", oldEntry.file + " is removed due to " + (evicted ? "auto evict" : "manuel delete"));
    }
  }
}
