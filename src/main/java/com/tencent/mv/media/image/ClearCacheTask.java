/*
 * Runnable that wipes the loader's in-memory picture of the disk cache. It marks the cache as not
 * scanned, zeroes cacheBytes, and empties cachedFiles, fileSizeById and the LRU timestamps. It
 * deletes no files on disk.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ClearCacheTask
    implements Runnable
{
    final CacheClearReceiver receiver;

    ClearCacheTask(CacheClearReceiver clearReceiver)
    {
        receiver = clearReceiver;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        ImageLoader.cacheScanned = false;
        receiver.cache.cacheBytes = 0L;
        receiver.cache.cachedFiles.clear();
        ImageLoader.fileSizeById.clear();
        ImageLoader.lruTimestamps.clear();
    }
}
