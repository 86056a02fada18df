package com.tencent.component.network;

import com.tencent.component.network.downloader.Downloader;

/**
 * Creates a new, independent Downloader under the given name.
 */
public class DownloaderFactory
{
  public static Downloader createDownloader(String name)
  {
    return new Downloader(name);
  }
}
