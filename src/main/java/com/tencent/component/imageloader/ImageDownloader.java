/*
 * Download backend: ImageLoader passes the primary and fallback paths and keeps the returned token
 * for cancelDownload. A null token counts as a failure to start.
 */
package com.tencent.component.imageloader;

public abstract interface ImageDownloader
{
  public abstract void cancelDownload(Object token);

  public abstract Object download(String url, String[] paths, boolean highPriority, DownloadListener listener);
}
