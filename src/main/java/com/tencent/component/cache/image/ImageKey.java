/*
 * Serves as the value key for a path plus ImageOptions. Two keys are equal when the paths match
 * and the options agree on target size, decodeOnly, cacheInMemory, autoRotate, config and
 * transformation; transformations match by class and getKey. cacheOnDisk is left out of both
 * equality and hash, so requests differing only in disk caching share a key. Each hash helper
 * mirrors its equality helper field for field, so equal keys hash alike.
 */
package com.tencent.component.cache.image;

import android.text.TextUtils;

import com.tencent.component.utils.ObjectUtils;
import com.tencent.component.utils.Preconditions;

final class ImageKey
  implements Cloneable
{
  public final String path;
  public final ImageOptions options;

  ImageKey(String path, ImageOptions options)
  {
    // Null or empty paths are rejected at construction, so every key has a path.
    Preconditions.check(!TextUtils.isEmpty(path));
    this.path = path;
    this.options = options;
  }

  private static boolean optionsEqual(ImageOptions first, ImageOptions second)
  {
    boolean result = true;
    // Two null options are equal; null against non-null is not.
    if (first == null)
    {
      if (second != null)
        result = false;
    }
    else if (second == null
        || first.targetWidth != second.targetWidth
        || first.targetHeight != second.targetHeight
        || first.decodeOnly != second.decodeOnly
        || first.cacheInMemory != second.cacheInMemory
        || first.autoRotate != second.autoRotate
        || !ObjectUtils.equals(first.config, second.config)
        || !transformationEqual(first.transformation, second.transformation))
    {
      result = false;
    }
    return result;
  }

  private static int optionsHash(ImageOptions options)
  {
    int hash = 0;
    if (options != null)
    {
      int partial = 31 * (31 * (options.targetWidth + 527) + options.targetHeight);
      partial = 31 * ((options.decodeOnly ? 1 : 0) + partial);
      hash = 31 * (31 * (31 * ((options.cacheInMemory ? 1 : 0) + partial) + (options.autoRotate ? 1 : 0)) + ObjectUtils.hashCode(options.config)) + transformationHash(options.transformation);
    }
    return hash;
  }

  private static boolean transformationEqual(ImageTransformation first, ImageTransformation second)
  {
    boolean result = true;
    if (first == null)
    {
      if (second != null)
        result = false;
    }
    else if (second == null
        || !ObjectUtils.equals(first.getClass(), second.getClass())
        || !ObjectUtils.equals(first.getKey(), second.getKey()))
    {
      result = false;
    }
    return result;
  }

  private static int transformationHash(ImageTransformation transformation)
  {
    // Two transformations of the same class and key hash alike, matching transformationEqual.
    return transformation == null ? 0 : 31 * (transformation.getClass().hashCode() + 527) + transformation.getKey().hashCode();
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = false;
    if (o != null && o instanceof ImageKey)
    {
      ImageKey other = (ImageKey)o;
      if ((ObjectUtils.equals(this.path, other.path)) && (optionsEqual(this.options, other.options)))
        result = true;
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // Combines the hashes as (527 + pathHash) * 31 + optionsHash, where null options contribute 0.
    return 31 * (ObjectUtils.hashCode(this.path) + 527) + optionsHash(this.options);
  }
}
