package com.tencent.component.network.module.common;

import android.content.Context;
import android.net.NetworkInfo;

import com.tencent.component.utils.NetworkUtils;

/**
 * Process-wide view of the current connection, set up once with init.
 */
public class NetworkState
{
  public static final int NETWORK_NONE = -1;
  private static final NetworkState instance = new NetworkState();
  private volatile Context context;

  public static NetworkState getInstance()
  {
    return instance;
  }

  public void init(Context context)
  {
    this.context = context.getApplicationContext();
  }

  /**
   * The ConnectivityManager type of the active network (TYPE_WIFI, TYPE_MOBILE...), or
   * NETWORK_NONE when offline or before init.
   */
  public int getNetworkType()
  {
    Context ctx = this.context;
    NetworkInfo info = ctx == null ? null : NetworkUtils.getActiveNetworkInfo(ctx);
    return info == null || !info.isConnected() ? NETWORK_NONE : info.getType();
  }
}
