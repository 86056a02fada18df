package com.tencent.component.network.downloader.strategy;

import java.util.HashSet;
import java.util.Set;

/**
 * The hosts whose connections a Downloader keeps alive; other hosts get "Connection: close".
 */
public class KeepAliveStrategy
{
  private volatile Set<String> domains = new HashSet<String>();

  /**
   * Takes a comma-separated host list.
   */
  public void setDomainList(String list)
  {
    HashSet<String> set = new HashSet<String>();
    if (list != null)
      for (String host : list.split(","))
        if (host.trim().length() > 0)
          set.add(host.trim().toLowerCase());
    this.domains = set;
  }

  public boolean supportKeepAlive(String host)
  {
    return host != null && this.domains.contains(host.toLowerCase());
  }
}
