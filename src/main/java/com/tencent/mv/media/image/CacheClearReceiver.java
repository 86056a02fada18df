package com.tencent.mv.media.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Resets the image cache's bookkeeping when a broadcast arrives.
 */
class CacheClearReceiver extends BroadcastReceiver
{
    final ImageLoader cache;

    CacheClearReceiver(ImageLoader paramImageLoader)
    {
        super();
        cache = paramImageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        // Any intent that has a non-null action triggers the reset.
        if (paramIntent.getAction() != null)
        {
            // cacheDir is nulled first so that getCachePath recomputes it. The maps are then
            // cleared on the work handler's thread.
            ImageLoader.cacheDir = null;
            ImageLoader.getCachePath(paramContext);
            cache.getWorkHandler().post(new ClearCacheTask(this));
        }
    }
}
