package com.tencent.component.network.module.base.config;

/**
 * What the host app tells the network module about itself; see NetworkManager.init.
 */
public interface NetworkEnvironment
{
  String getAppName();

  String getVersionName();

  String getPlatformName();

  String getSdkTag();

  String getExtraInfo();

  int getExtraFlag();

  long getUid();

  int getOperator();

  int getKeepAlive();

  int getKeepAliveProxy();

  boolean isEnabled();
}
