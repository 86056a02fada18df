/*
 * Pairs an ImageKey, built from a URL and options, with the callback that asked for it. Two
 * requests for the same image from different listeners are therefore distinct keys.
 */
package com.tencent.component.cache.image;

import com.tencent.component.utils.ObjectUtils;

final class CacheKey
{
  final ImageKey request;
  final ImageCallback listener;

  CacheKey(String url, ImageCallback listener, ImageOptions options)
  {
    this.request = new ImageKey(url, options);
    this.listener = listener;
  }

  @Override
  public boolean equals(Object o)
  {
    boolean result = false;
    if (o != null && o instanceof CacheKey)
    {
      CacheKey other = (CacheKey)o;
      if ((ObjectUtils.equals(this.listener, other.listener)) && (ObjectUtils.equals(this.request, other.request)))
        result = true;
    }
    return result;
  }

  @Override
  public int hashCode()
  {
    // Combines the hashes as (527 + listenerHash) * 31 + requestHash.
    return 31 * (ObjectUtils.hashCode(this.listener) + 527) + ObjectUtils.hashCode(this.request);
  }
}
