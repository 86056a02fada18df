package com.tencent.component.imageloader;

/**
 * Keys files by URL alone, so every size of one URL shares the downloaded file.
 */
class DefaultUrlKeyGenerator implements UrlKeyGenerator
{
  @Override
  public String generateKey(String url, BaseOptions options)
  {
    return url;
  }
}
