package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageCallback;

/**
 * Bridges memory-cache results to the loader. onLoadComplete runs before delivery. Cancellation
 * delivers nothing here, because cancelLoad already reports it.
 */
class LoadCallback
  implements ImageCallback
{
  final ImageLoader loader;
  final LoadRequest request;

  public LoadCallback(ImageLoader paramImageLoader, LoadRequest paramLoadRequest)
  {
    this.loader = paramImageLoader;
    this.request = paramLoadRequest;
  }

  @Override
  public void onCancelled(String paramString)
  {
    onLoadComplete(paramString);
  }

  @Override
  public void onFailure(String paramString, Throwable paramThrowable)
  {
    onLoadComplete(paramString);
    // Error code 1 marks a memory-cache or decode failure, as opposed to 0 for a download failure.
    this.loader.deliverError(this.request, 1, paramThrowable);
  }

  @Override
  public void onSuccess(String paramString, Drawable paramDrawable, boolean paramBoolean)
  {
    onLoadComplete(paramString);
    this.loader.deliverDrawable(this.request, paramDrawable);
  }

  public void onLoadComplete(String paramString)
  {
  }
}
