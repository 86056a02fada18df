/*
 * Loader-side state for one request, filled in as it moves through startLoad: the download
 * targets, the downloader's token, the path being decoded and the decode callback that cancelLoad
 * needs.
 */
package com.tencent.component.imageloader;

import com.tencent.component.cache.image.ImageCallback;

final class LoadRequest extends ImageLoadResult
{
  final ImageLoader loader;
  String primaryPath;
  String fallbackPath;
  String localPath;
  Object downloadToken;
  ImageCallback cacheCallback;

  LoadRequest(ImageLoader loader, String url, String key, ImageRequestListener listener, BaseOptions options)
  {
    super(url, key, listener, options);
    this.loader = loader;
  }

  /**
   * Requests without options use the loader's shared defaults, so callers never see null.
   */
  public BaseOptions getOptions()
  {
    BaseOptions options = getRequestOptions();
    if (options == null)
      options = ImageLoader.defaultOptions;
    return options;
  }

  /**
   * Marks the result cancelled directly; cancel instead goes through ImageLoader.cancel, which
   * calls this only after removing the request from the active set.
   */
  public void cancelRequest()
  {
    super.cancel();
  }

  @Override
  public void cancel()
  {
    this.loader.cancel(this);
  }
}
