/*
 * Per-request callbacks: onCancelled, onFailed or onLoaded is the final event, possibly preceded
 * by onProgress updates.
 */
package com.tencent.component.imageloader;

public abstract interface ImageRequestListener
{
  public abstract void onCancelled(ImageLoadResult result);

  public abstract void onLoaded(ImageLoadResult result, boolean fromCache);

  public abstract void onProgress(ImageLoadResult result, float progress);

  public abstract void onFailed(ImageLoadResult result);
}
