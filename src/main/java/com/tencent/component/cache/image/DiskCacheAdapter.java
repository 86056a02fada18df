package com.tencent.component.cache.image;

import com.tencent.component.cache.buffer.BytesBuffer;

/**
 * Passes both loader callback calls straight to ImageCache with the same arguments.
 */
class DiskCacheAdapter
  implements com.tencent.component.cache.image.loader.LoadCallback
{
  final ImageCache cache;

  DiskCacheAdapter(ImageCache cache)
  {
    this.cache = cache;
  }

  @Override
  public boolean hasCacheEntry(ImageRequest request, BytesBuffer buffer)
  {
    return this.cache.hasCacheEntry(request, buffer);
  }

  @Override
  public void storeThumbnail(ImageRequest request, byte[] data)
  {
    this.cache.storeThumbnail(request, data);
  }
}
