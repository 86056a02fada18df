/*
 * Handler on the given looper that passes loader messages back into ImageLoader. A message with
 * what 0 goes to handleLoadMessage and one with what 1 goes to handleCancelMessage.
 */
package com.tencent.mv.media.image;

import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.handler.TimedHandler;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CacheHandler extends TimedHandler
{
    final ImageLoader cache;

    CacheHandler(ImageLoader imageLoader, Looper looper)
    {
        super(looper);
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // The TimedHandler base sees every message first. Codes other than 0 and 1 get no further
        // handling here.
        super.handleMessage(msg);
        if (msg.what == 0)
        {
            cache.handleLoadMessage(msg);
        }
        else if (msg.what == 1)
        {
            cache.handleCancelMessage(msg);
        }
    }
}
