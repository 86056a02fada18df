/*
 * Extends Tracker with a weak hold on the value's bitmap, so the tracker does not keep the pixels
 * alive itself. Recycling frees that bitmap if it still exists and is not already recycled, then
 * clears the reference.
 */
package com.tencent.component.cache.image;

import android.graphics.Bitmap;

import com.tencent.component.cache.image.image.BitmapValue;
import com.tencent.component.cache.image.image.ImageValue;
import com.tencent.component.utils.LogUtils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class BitmapTracker extends Tracker<BitmapValue>
{
  private final WeakReference<Bitmap> bitmapRef;

  public BitmapTracker(BitmapValue value, ReferenceQueue<? super ImageValue> queue)
  {
    super(value, queue);
    Bitmap bitmap;
    if (value != null)
      bitmap = value.getBitmap();
    else
      bitmap = null;
    // Stays null when there is no value or no bitmap, and recycle then does nothing.
    this.bitmapRef = bitmap != null ? new WeakReference<>(bitmap) : null;
  }

  @Override
  public void recycle()
  {
    if (this.bitmapRef != null)
    {
      Bitmap bitmap = this.bitmapRef.get();
      if (bitmap != null)
      {
        try
        {
          if (!bitmap.isRecycled())
            bitmap.recycle();
        }
        catch (Throwable e)
        {
          // Recycle failures are only logged, so recycle never throws.
          LogUtils.debug("ImageTracker", "fail to recycle " + bitmap);
        }
      }
      // Clearing means a second recycle call finds no bitmap and does nothing.
      this.bitmapRef.clear();
    }
  }
}
