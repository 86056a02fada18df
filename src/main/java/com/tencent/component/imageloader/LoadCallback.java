/*
 * Decode callback from the memory cache. A decoded drawable goes to deliverDrawable and a failure
 * becomes error code 1, while cancellation delivers nothing. onLoadComplete runs first in every
 * case, as a hook for subclasses.
 */
package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

import com.tencent.component.cache.image.ImageCallback;

class LoadCallback
  implements ImageCallback
{
  final ImageLoader loader;
  final LoadRequest request;

  public LoadCallback(ImageLoader loader, LoadRequest request)
  {
    this.loader = loader;
    this.request = request;
  }

  @Override
  public void onCancelled(String url)
  {
    // The cancelled result was already reported by cancelLoad, so only the hook runs here.
    onLoadComplete(url);
  }

  @Override
  public void onFailure(String url, Throwable error)
  {
    onLoadComplete(url);
    this.loader.deliverError(this.request, 1, error);
  }

  @Override
  public void onSuccess(String url, Drawable drawable, boolean fromCache)
  {
    onLoadComplete(url);
    this.loader.deliverDrawable(this.request, drawable);
  }

  public void onLoadComplete(String url)
  {
  }
}
