/*
 * Fluent builder of cache settings: lower and upper limits, an auto-clear flag that is off by
 * default, and a size unit that defaults to NUMBER.
 */
package com.tencent.component.cache.file;

public class FileCacheConfig
{
  boolean autoClear = false;
  long lower;
  long upper;
  FileCacheService.Unit unit = FileCacheService.Unit.NUMBER;

  public FileCacheConfig setLimits(long lower, long upper)
  {
    this.lower = lower;
    this.upper = upper;
    return this;
  }

  public FileCacheConfig setAutoClear(boolean autoClear)
  {
    this.autoClear = autoClear;
    return this;
  }
}
