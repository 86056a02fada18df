/*
 * Process-wide singleton that holds the application context and the shared Downloader. The
 * environment and logger are static, set by init, and read by getUserAgent, by log and by the
 * first getDownloader call. The Downloader named "common" is created lazily under the instance
 * lock. If init has already run by then, it is enabled according to the environment.
 */
package com.tencent.component.network;

import android.content.Context;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.module.base.config.NetworkEnvironment;
import com.tencent.component.network.module.base.config.NetworkLog;

/**
 * Entry of the network module: holds the app's environment and log set by init, and the shared
 * Downloader.
 */
public class NetworkManager
{
  private static volatile NetworkManager instance;
  private static volatile NetworkEnvironment environment;
  private static volatile NetworkLog logger;
  private final Context context;
  private Downloader downloader;

  private NetworkManager(Context context)
  {
    // Keeping only the application context means an activity passed in is not held on to.
    this.context = context.getApplicationContext();
  }

  public static NetworkManager getInstance(Context context)
  {
    if (instance == null)
      synchronized (NetworkManager.class)
      {
        // This second check inside the lock stops two racing first calls from creating two
        // instances.
        if (instance == null)
          instance = new NetworkManager(context);
      }
    return instance;
  }

  public static void init(NetworkEnvironment env, NetworkLog log)
  {
    environment = env;
    logger = log;
  }

  public synchronized Downloader getDownloader()
  {
    if (this.downloader == null)
    {
      this.downloader = DownloaderFactory.createDownloader("common");
      NetworkEnvironment env = environment;
      // The flag is applied only at creation, so calling init after the downloader exists leaves
      // its enabled state unchanged.
      if (env != null)
        this.downloader.setEnabled(env.isEnabled());
    }
    return this.downloader;
  }

  /** "app/version (platform)" from the environment, or null before init. */
  public static String getUserAgent()
  {
    NetworkEnvironment env = environment;
    return env == null ? null : env.getAppName() + "/" + env.getVersionName() + " (" + env.getPlatformName() + ")";
  }

  /** Levels: 0 debug, 1 info, 2 warn, 3 error; below the log's level nothing is written. */
  public static void log(int level, String tag, String msg)
  {
    NetworkLog log = logger;
    // Example: with a log level of 2, calls at levels 0 and 1 return here, and level 3 or any
    // higher value goes to error.
    if (log == null || level < log.getLevel())
      return;
    if (level == 0)
      log.debug(tag, msg, null);
    else if (level == 1)
      log.info(tag, msg, null);
    else if (level == 2)
      log.warn(tag, msg, null);
    else
      log.error(tag, msg, null);
  }
}
