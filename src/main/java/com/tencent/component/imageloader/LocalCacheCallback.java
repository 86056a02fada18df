package com.tencent.component.imageloader;

import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.utils.LogUtils;

/**
 * After decoding ends, through success, failure or cancel, it deletes the downloaded file when the
 * download reported zero.
 */
class LocalCacheCallback extends LoadCallback
{
  final boolean noCacheRequested;
  final FileCacheService cacheService;
  final DownloadCallback parent;
  final LoadRequest request2;

  LocalCacheCallback(DownloadCallback paramDownloadCallback, LoadRequest paramLoadRequest, boolean paramBoolean, FileCacheService paramFileCacheService)
  {
    super(paramDownloadCallback.loader, paramLoadRequest);
    this.parent = paramDownloadCallback;
    this.request2 = paramLoadRequest;
    this.noCacheRequested = paramBoolean;
    this.cacheService = paramFileCacheService;
  }

  @Override
  public void onLoadComplete(String paramString)
  {
    if (this.noCacheRequested)
    {
      this.cacheService.deleteFile(this.request2.getKey());
      LogUtils.info("ImageLoader", "no cache requested and local cache is removed, url=" + this.request2.getUrl());
    }
  }
}
