/*
 * Subclasses supply process and an identifying key. transform keeps the input when process returns
 * null or the same bitmap, and can recycle a source that was replaced.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

public abstract class ImageTransformation
{
  public abstract String getKey();

  public abstract Bitmap process(Bitmap bitmap);

  final Bitmap transform(Bitmap bitmap, boolean recycleSource)
  {
    if (bitmap == null)
      return null;
    Bitmap processed = process(bitmap);
    if ((processed != null) && (processed != bitmap))
    {
      if ((recycleSource) && (!bitmap.isRecycled()))
        bitmap.recycle();
      bitmap = processed;
    }
    return bitmap;
  }
}
