package com.tencent.component.imageloader;

import android.text.TextUtils;

import com.tencent.component.cache.file.FileCacheService;

import java.io.File;

/**
 * Handles download events for one request. On completion it hands the downloaded file to the
 * memory cache.
 */
class DownloadCallback
  implements DownloadListener
{
  final ImageLoader loader;
  final LoadRequest request;

  public DownloadCallback(ImageLoader paramImageLoader, LoadRequest paramLoadRequest)
  {
    this.loader = paramImageLoader;
    this.request = paramLoadRequest;
  }

  @Override
  public void onFailed(String paramString)
  {
    // Error code 0 means the download itself failed.
    this.loader.deliverError(this.request, 0, null);
  }

  @Override
  public void onCompleted(String paramString, long paramLong)
  {
    File localFile;
    // The downloader may have written to either target. The primary path wins, and a file must be
    // non-empty to count.
    if (!TextUtils.isEmpty(this.request.primaryPath))
      localFile = new File(this.request.primaryPath);
    else
      localFile = null;
    if (!ImageLoader.isValidFile(localFile))
    {
      if (!TextUtils.isEmpty(this.request.fallbackPath))
        localFile = new File(this.request.fallbackPath);
      else
        localFile = null;
      if (!ImageLoader.isValidFile(localFile))
      {
        // Error code -1 means neither target holds a usable file.
        this.loader.deliverError(this.request, -1, null);
        return;
      }
    }
    FileCacheService localFileCacheService = this.loader.getFileCacheFor(this.request);
    // Registered under the request key, so findCachedFile finds it on later loads.
    localFileCacheService.putFile(this.request.getKey(), localFile);
    boolean bool;
    if (paramLong == 0L)
      bool = true;
    else
      bool = false;
    // Must be set before requestDrawable, because cancelLoad and invalid-image cleanup both use
    // localPath.
    this.request.localPath = localFile.getAbsolutePath();
    this.request.cacheCallback = new LocalCacheCallback(this, this.request, bool, localFileCacheService);
    if ((bool) && (this.request.getOptions().honorsNoCache()))
      this.request.getOptions().getCacheOptions().cacheInMemory = false;
    this.loader.resolveMemoryCache().requestDrawable(this.request.localPath, this.request.cacheCallback, this.request.getOptions().getCacheOptions());
  }

  @Override
  public void onProgress(String paramString, long paramLong, float paramFloat)
  {
    this.loader.reportProgress(this.request, paramFloat);
  }
}
