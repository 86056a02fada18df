/*
 * Receives download events for one LoadRequest and hands the finished file on to the caches. On
 * completion it takes the first non-empty file at the primary or the fallback path and stores it
 * in the file cache under the request key. It then asks the memory cache to decode it through a
 * LocalCacheCallback, which reports back through LoadCallback; failures and progress go straight
 * to the loader.
 */
package com.tencent.component.imageloader;

import android.text.TextUtils;

import com.tencent.component.cache.file.FileCacheService;

import java.io.File;

class DownloadCallback
  implements DownloadListener
{
  final ImageLoader loader;
  final LoadRequest request;

  public DownloadCallback(ImageLoader loader, LoadRequest request)
  {
    this.loader = loader;
    this.request = request;
  }

  @Override
  public void onFailed(String url)
  {
    // A failed download ends with error code 0. A finished download with no usable file ends with
    // -1.
    this.loader.deliverError(this.request, 0, null);
  }

  @Override
  public void onCompleted(String url, long resultCode)
  {
    File file;
    if (!TextUtils.isEmpty(this.request.primaryPath))
      file = new File(this.request.primaryPath);
    else
      file = null;
    if (!ImageLoader.isValidFile(file))
    {
      if (!TextUtils.isEmpty(this.request.fallbackPath))
        file = new File(this.request.fallbackPath);
      else
        file = null;
      if (!ImageLoader.isValidFile(file))
      {
        this.loader.deliverError(this.request, -1, null);
        return;
      }
    }
    FileCacheService fileCache = this.loader.getFileCacheFor(this.request);
    fileCache.putFile(this.request.getKey(), file);
    boolean noCacheRequested;
    // A result code of 0 is read as a no-cache request; LocalCacheCallback then deletes the cached
    // file once decoding ends.
    if (resultCode == 0L)
      noCacheRequested = true;
    else
      noCacheRequested = false;
    this.request.localPath = file.getAbsolutePath();
    this.request.cacheCallback = new LocalCacheCallback(this, this.request, noCacheRequested, fileCache);
    // If the options honor that request, memory caching is switched off on the request's cache
    // options before decoding starts.
    if ((noCacheRequested) && (this.request.getOptions().honorsNoCache()))
      this.request.getOptions().getCacheOptions().cacheInMemory = false;
    this.loader.resolveMemoryCache().requestDrawable(this.request.localPath, this.request.cacheCallback, this.request.getOptions().getCacheOptions());
  }

  @Override
  public void onProgress(String url, long paramLong, float progress)
  {
    this.loader.reportProgress(this.request, progress);
  }
}
