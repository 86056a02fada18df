package com.tencent.component.network.downloader.strategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a named set of IP lists ("section||key" to value); each value lists "host=ip" entries
 * separated by commas.
 */
public abstract class IpConfigStrategy
{
  private final Map<String, String> config = new HashMap<String, String>();
  private int mode;

  protected abstract String getName();

  protected void setMode(int mode)
  {
    this.mode = mode;
  }

  public int getMode()
  {
    return this.mode;
  }

  /**
   * Replaces the whole configuration; null values are dropped.
   */
  protected synchronized void applyConfig(Map<String, String> map)
  {
    this.config.clear();
    if (map != null)
      for (Map.Entry<String, String> entry : map.entrySet())
        if (entry.getValue() != null)
          this.config.put(entry.getKey(), entry.getValue());
  }

  /** The IP configured for host, or null. */
  public synchronized String resolveIp(String host)
  {
    if (host == null)
      return null;
    for (String value : this.config.values())
      for (String entry : value.split(","))
      {
        int eq = entry.indexOf('=');
        if (eq > 0 && host.equalsIgnoreCase(entry.substring(0, eq).trim()))
          return entry.substring(eq + 1).trim();
      }
    return null;
  }
}
