package com.tencent.component.imageloader;

import com.tencent.component.cache.image.ImageCallback;

/**
 * Carries per-request state between the worker thread, the downloader and the memory cache.
 */
final class LoadRequest extends ImageLoadResult
{
  final ImageLoader loader;
  String primaryPath;
  String fallbackPath;
  String localPath;
  Object downloadToken;
  ImageCallback cacheCallback;

  LoadRequest(ImageLoader paramImageLoader, String paramString1, String paramString2, ImageRequestListener paramImageRequestListener, BaseOptions paramBaseOptions)
  {
    super(paramString1, paramString2, paramImageRequestListener, paramBaseOptions);
    this.loader = paramImageLoader;
  }

  /**
   * Falls back to the loader defaults, so callers never see null options.
   */
  public BaseOptions getOptions()
  {
    BaseOptions localBaseOptions = getRequestOptions();
    if (localBaseOptions == null)
      localBaseOptions = ImageLoader.defaultOptions;
    return localBaseOptions;
  }

  /**
   * Only marks this request cancelled. The loader uses it to avoid calling back into cancel().
   */
  public void cancelRequest()
  {
    super.cancel();
  }

  /**
   * Routes through the loader, so the active set and the worker queue are updated too.
   */
  @Override
  public void cancel()
  {
    this.loader.cancel(this);
  }
}
