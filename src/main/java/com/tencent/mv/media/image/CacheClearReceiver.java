/*
 * Broadcast receiver that resets the image loader's cache state when an intent with an action
 * arrives. It nulls the static cacheDir, asks for the cache path again from the receiving context,
 * and posts a ClearCacheTask to the loader's work handler.
 */
package com.tencent.mv.media.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CacheClearReceiver extends BroadcastReceiver
{
    final ImageLoader cache;

    CacheClearReceiver(ImageLoader imageLoader)
    {
        super();
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Intents without an action are ignored.
        if (intent.getAction() != null)
        {
            ImageLoader.cacheDir = null;
            ImageLoader.getCachePath(context);
            cache.getWorkHandler().post(new ClearCacheTask(this));
        }
    }
}
