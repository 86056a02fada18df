/*
 * LRU file store whose entry weight depends on the configured unit, so the same limit caps either
 * total bytes or the number of files.
 */
package com.tencent.component.cache.file;

import java.io.File;

final class UnitFileCache extends LruFileCache
{
  private final FileCacheService.Unit unit;

  public UnitFileCache(long maxSize, FileCacheService.Unit unit)
  {
    super(maxSize);
    this.unit = unit;
  }

  // LENGTH counts bytes, any other unit counts each file as one
  @Override
  protected long sizeOf(File file)
  {
    long size = 0L;
    switch (this.unit)
    {
    default:
      // A null file weighs 0 in every unit.
      if (file != null)
        size = 1L;
      break;
    case LENGTH:
      if (file != null)
        size = file.length();
      break;
    }
    return size;
  }
}
