package com.tencent.component.network.downloader.impl.ipc;

import android.content.Context;

import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;

/**
 * The downloader for processes without the NetworkManager one; here it downloads in-process.
 */
public class IpcDownloaderFactory
{
  private static Downloader downloader;

  public static synchronized Downloader getDownloader(Context context)
  {
    if (downloader == null)
      downloader = DownloaderFactory.createDownloader("ipc");
    return downloader;
  }
}
