/*
 * Describes one decode of a source: sample size, progressive and flipped flags, config and an
 * optional transformation. These are flattened into a string key that alone decides equality and
 * hash. Requests built from the same values therefore compare equal, whatever objects carry them.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.utils.ObjectUtils;

public final class ImageRequest
{
  private final String key;
  public final Bitmap.Config config;
  public final boolean flipped;
  public final boolean progressive;
  public final int sampleSize;
  public final ImageSource source;
  public final ImageTransformation transformation;

  ImageRequest(ImageSource source, int sampleSize, boolean progressive, boolean flipped, Bitmap.Config config, ImageTransformation transformation)
  {
    // Sample sizes below 1 become 1, so 0 and 1 give the same key.
    if (sampleSize < 1)
      sampleSize = 1;
    this.source = source;
    this.sampleSize = sampleSize;
    this.progressive = progressive;
    this.flipped = flipped;
    this.config = config;
    this.transformation = transformation;
    StringBuilder builder = new StringBuilder(source.getKey());
    builder.append('-').append(sampleSize);
    builder.append('-').append(progressive ? 1 : 0);
    builder.append('-').append(flipped ? 1 : 0);
    builder.append('-').append(config);
    // For example, source key abc with sample 2, progressive, not flipped, RGB_565 and no
    // transformation gives abc-2-1-0-RGB_565.
    if (transformation != null)
      builder.append('-').append(transformation.getClass().getName()).append('#').append(transformation.getKey());
    this.key = builder.toString();
  }

  // Encodes the key as two bytes per char, low byte first.
  final byte[] keyBytes()
  {
    byte[] bytes = new byte[this.key.length() * 2];
    char[] chars = this.key.toCharArray();
    int index = 0;
    for (char c : chars)
    {
      bytes[index++] = (byte)(c & 0xFF);
      bytes[index++] = (byte)(c >> 8);
    }
    return bytes;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result;
    if (o != null && o instanceof ImageRequest)
      result = ObjectUtils.equals(this.key, ((ImageRequest)o).key);
    else
      result = false;
    return result;
  }

  @Override
  public int hashCode()
  {
    return ObjectUtils.hashCode(this.key);
  }
}
