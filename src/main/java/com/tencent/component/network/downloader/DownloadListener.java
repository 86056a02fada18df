package com.tencent.component.network.downloader;

/**
 * Events of one download, called on the downloader's worker thread. Progress reaches 1 right
 * before onDownloadSucceed.
 */
public interface DownloadListener
{
  void onDownloadCanceled(String url);

  void onDownloadFailed(String url, DownloadResult result);

  void onDownloadProgress(String url, long totalSize, float progress);

  void onDownloadSucceed(String url, DownloadResult result);
}
