package com.tencent.component.cache.file;

import java.io.File;

final class UnitFileCache extends LruFileCache
{
  private final FileCacheService.Unit unit;

  public UnitFileCache(long paramLong, FileCacheService.Unit paramUnit)
  {
    super(paramLong);
    this.unit = paramUnit;
  }

  // LENGTH counts bytes, any other unit counts each file as one
  @Override
  protected long sizeOf(File paramFile)
  {
    long l = 0L;
    // A null file counts as 0 in every unit.
    switch (this.unit)
    {
    // For example, three files of any length add up to 3.
    default:
      if (paramFile != null)
        l = 1L;
      break;
    case LENGTH:
      if (paramFile != null)
        l = paramFile.length();
      break;
    }
    return l;
  }
}
