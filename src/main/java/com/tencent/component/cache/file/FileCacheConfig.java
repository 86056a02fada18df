package com.tencent.component.cache.file;

public class FileCacheConfig
{
  /**
   * By default there is no auto clear and limits count files, not bytes.
   */
  boolean autoClear = false;
  long lower;
  long upper;
  FileCacheService.Unit unit = FileCacheService.Unit.NUMBER;

  /**
   * Stores lower and upper as given, without checking their order, and returns this for chaining.
   */
  public FileCacheConfig setLimits(long paramLong1, long paramLong2)
  {
    this.lower = paramLong1;
    this.upper = paramLong2;
    return this;
  }

  public FileCacheConfig setAutoClear(boolean paramBoolean)
  {
    this.autoClear = paramBoolean;
    return this;
  }
}
