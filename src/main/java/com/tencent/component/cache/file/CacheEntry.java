/*
 * Pairs a cached file with its owning store and a size fixed once at construction by the owner's
 * sizeOf.
 */
package com.tencent.component.cache.file;

import com.tencent.component.utils.Preconditions;

import java.io.File;

final class CacheEntry
{
  final LruFileCache owner;
  final File file;
  final long size;

  CacheEntry(LruFileCache owner, File file)
  {
    this.owner = owner;
    Preconditions.check(file != null);
    this.file = file;
    this.size = owner.sizeOf(file);
  }
}
