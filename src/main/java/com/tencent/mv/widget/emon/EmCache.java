/*
 * Process-wide singleton LRU cache of emoticon drawables keyed by name, shared by EmDrawableLoader
 * and RemoteEmDrawableLoader. Its limit counts entries, not bytes.
 */
package com.tencent.mv.widget.emon;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public enum EmCache {
    instance;

    private android.support.v4.util.LruCache<String, Drawable> mCache;

    /**
     * With the default entry size of 1, this holds 50 drawables before evicting the least recently
     * used.
     */
    private static final int SIZE = 50;

    private EmCache() {
        mCache = new android.support.v4.util.LruCache<String, Drawable>(SIZE);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static EmCache getInstance() {
        return instance;
    }

    public void put(String key, Drawable drawable) {
        mCache.put(key, drawable);
    }

    public Drawable get(String key) {
        return mCache.get(key);
    }
}
