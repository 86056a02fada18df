/*
 * Mutable per-request settings. By default it uses the RGB_565 config, no transformation, no
 * target size (-1) and caching in both memory and disk, with decodeOnly and autoRotate off.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

public final class ImageOptions
  implements Cloneable
{
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
  public static final ImageTransformation DEFAULT_TRANSFORMATION = null;
  public boolean autoRotate = false;
  public boolean cacheInMemory = true;
  public boolean cacheOnDisk = true;
  public Bitmap.Config config = DEFAULT_CONFIG;
  public boolean decodeOnly = false;
  public int targetHeight = -1;
  public int targetWidth = -1;
  public ImageTransformation transformation = DEFAULT_TRANSFORMATION;
}
