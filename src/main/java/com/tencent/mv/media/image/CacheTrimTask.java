/*
 * Runnable that calls trimDiskCache on the loader it was built with, so disk trimming can be
 * posted or scheduled as a task.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CacheTrimTask
    implements Runnable
{
    final ImageLoader cache;

    CacheTrimTask(ImageLoader imageLoader)
    {
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run()
    {
        cache.trimDiskCache();
    }
}
