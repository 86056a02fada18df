package com.tencent.component.cache.file;

import com.tencent.component.utils.Preconditions;

import java.io.File;

/**
 * A null file is rejected. The size is fixed once, using the owner's sizeOf.
 */
final class CacheEntry
{
  final LruFileCache owner;
  final File file;
  final long size;

  CacheEntry(LruFileCache paramLruFileCache, File paramFile)
  {
    this.owner = paramLruFileCache;
    Preconditions.check(paramFile != null);
    this.file = paramFile;
    this.size = paramLruFileCache.sizeOf(paramFile);
  }
}
