/*
 * Decode callback used after a download. Besides normal delivery, it deletes the downloaded file
 * from the file cache when the download asked for no caching. The delete runs in onLoadComplete,
 * so it follows success, failure or cancellation and precedes delivery.
 */
package com.tencent.component.imageloader;

import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.LogUtils;

class LocalCacheCallback extends LoadCallback
{
  final boolean noCacheRequested;
  final FileCacheService cacheService;
  final DownloadCallback parent;
  final LoadRequest loadRequest;

  LocalCacheCallback(DownloadCallback parent, LoadRequest request, boolean noCacheRequested, FileCacheService cacheService)
  {
    super(parent.loader, request);
    this.parent = parent;
    this.loadRequest = request;
    this.noCacheRequested = noCacheRequested;
    this.cacheService = cacheService;
  }

  @Override
  public void onLoadComplete(String url)
  {
    if (this.noCacheRequested)
    {
      this.cacheService.deleteFile(this.loadRequest.getKey());
      LogUtils.info("ImageLoader", "no cache requested and local cache is removed, url=" + this.loadRequest.getUrl());
    }
  }
}
