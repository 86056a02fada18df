/*
 * Size-bounded LRU cache from integer keys to CacheEntry objects for the image loader. Each entry
 * weighs its data size against maxSize, not a count of one.
 */
package com.tencent.mv.media.image;

import com.tencent.component.utils.cache.SizedLruCache;
import com.tencent.mv.media.image.cache.CacheEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CacheEntryLruCache extends SizedLruCache<Integer, CacheEntry>
{
    final ImageLoader cache;

    CacheEntryLruCache(ImageLoader imageLoader, long maxSize)
    {
        super(maxSize);
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Because the weight comes from getDataSize, maxSize must be given in the same unit as that
     * size.
     */
    @Override
    protected long sizeOf(Integer key, CacheEntry entry)
    {
        return entry.getDataSize();
    }
}
