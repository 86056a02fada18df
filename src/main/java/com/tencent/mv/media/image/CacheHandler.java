package com.tencent.mv.media.image;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Handles messages on the given looper. Code 0 means load and 1 means cancel. Other codes reach
 * only TimedHandler.
 */
class CacheHandler extends TimedHandler
{
    final ImageLoader cache;

    CacheHandler(ImageLoader paramImageLoader, Looper paramLooper)
    {
        super(paramLooper);
        cache = paramImageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        // The superclass handles every message before the dispatch below.
        super.handleMessage(paramMessage);
        if (paramMessage.what == 0)
        {
            cache.handleLoadMessage(paramMessage);
        }
        else if (paramMessage.what == 1)
        {
            cache.handleCancelMessage(paramMessage);
        }
    }
}
