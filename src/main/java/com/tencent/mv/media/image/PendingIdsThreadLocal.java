/*
 * Thread-local that gives each thread its own HashSet of Integer ids. The set is created empty on
 * that thread's first get through newIdSet, and later gets on the same thread return that same
 * set, so its contents persist between uses.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashSet;

class PendingIdsThreadLocal extends ThreadLocal
{
    final ImageLoader cache;

    PendingIdsThreadLocal(ImageLoader imageLoader)
    {
        super();
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Object initialValue()
    {
        return newIdSet();
    }

    protected HashSet<Integer> newIdSet()
    {
        return new HashSet<>();
    }
}
