/*
 * Download events for one url; DownloadCallback treats resultCode 0 as a no-cache request.
 */
package com.tencent.component.imageloader;

public abstract interface DownloadListener
{
  public abstract void onCompleted(String url, long resultCode);

  public abstract void onFailed(String url);

  public abstract void onProgress(String url, long paramLong, float progress);
}
