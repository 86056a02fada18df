package com.tencent.component.imageloader;

/**
 * Maps a URL and its options to the string the cache key is digested from; empty means the URL.
 */
public interface UrlKeyGenerator
{
  String generateKey(String url, BaseOptions options);
}
