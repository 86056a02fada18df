/*
 * Thread-local that gives each thread its own HashSet of ImageRequests. The set is created empty
 * on the thread's first get through newRequestSet and reused on later gets, so callers can fill
 * and clear it without allocating.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashSet;

class RequestSetThreadLocal extends ThreadLocal
{
    final ImageLoader cache;

    RequestSetThreadLocal(ImageLoader imageLoader)
    {
        super();
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Object initialValue()
    {
        return newRequestSet();
    }

    protected HashSet<ImageRequest> newRequestSet()
    {
        return new HashSet<>();
    }
}
