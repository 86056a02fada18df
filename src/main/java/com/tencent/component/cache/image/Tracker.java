package com.tencent.component.cache.image;

import com.tencent.component.cache.image.image.ImageValue;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

/**
 * Enqueued once its image value is unreachable; recycle then frees what the value held.
 */
abstract class Tracker<T extends ImageValue> extends PhantomReference<T>
{
  Tracker(T value, ReferenceQueue<? super T> queue)
  {
    super(value, queue);
  }

  public abstract void recycle();
}
