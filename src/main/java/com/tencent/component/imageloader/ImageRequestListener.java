package com.tencent.component.imageloader;

/**
 * onLoaded's flag is true when the memory cache served the image synchronously during the load
 * call.
 */
public abstract interface ImageRequestListener
{
  public abstract void onCancelled(ImageLoadResult paramImageLoadResult);

  public abstract void onLoaded(ImageLoadResult paramImageLoadResult, boolean paramBoolean);

  public abstract void onProgress(ImageLoadResult paramImageLoadResult, float paramFloat);

  public abstract void onFailed(ImageLoadResult paramImageLoadResult);
}
