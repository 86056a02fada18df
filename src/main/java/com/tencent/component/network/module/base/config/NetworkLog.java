package com.tencent.component.network.module.base.config;

/**
 * Log sink of the network module; getLevel is the lowest level written (0 debug .. 3 error).
 */
public interface NetworkLog
{
  int getLevel();

  void debug(String tag, String msg, Throwable e);

  void info(String tag, String msg, Throwable e);

  void warn(String tag, String msg, Throwable e);

  void error(String tag, String msg, Throwable e);
}
