package com.tencent.component.cache.image;

import com.tencent.component.cache.buffer.BytesBuffer;
import com.tencent.component.cache.image.loader.LoadHandler;

/**
 * Passes both LoadHandler calls straight to ImageCache with the same arguments.
 */
class DiskCacheAdapter
  implements LoadHandler
{
  final ImageCache cache;

  DiskCacheAdapter(ImageCache cache)
  {
    this.cache = cache;
  }

  @Override
  public boolean hasCacheEntry(ImageRequest request, BytesBuffer buffer)
  {
    return ImageCache.access$7200(this.cache, request, buffer);
  }

  @Override
  public void storeThumbnail(ImageRequest request, byte[] data)
  {
    ImageCache.access$6500(this.cache, request, data);
  }
}
