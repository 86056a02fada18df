/*
 * Maps a fragment class to an activity class through a cache. On a miss with caching on, it walks
 * the fragment's superclasses for the nearest cached entry. It then stores the answer, or a marker
 * meaning "none", under the fragment class, so later lookups for that class never walk again.
 */
package com.tencent.mv.base.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

final class ActivityClassResolver<T extends Fragment, V extends Activity> {
    /**
     * Values are activity classes or noActivityMarker; the marker tells a known negative apart
     * from a class never looked up.
     */
    private final HashMap<Class, Class> cache = new HashMap<>();
    private final boolean cacheEnabled;
    private static final Class<?> noActivityMarker = Object.class;

    public ActivityClassResolver(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public Class<? extends V> resolveActivity(Class<? extends T> fragmentClass) {
        Class<? extends V> cached = this.cache.get(fragmentClass);
        // With caching off, a miss returns null without walking or storing anything.
        if (cached == null && this.cacheEnabled) {
            cached = findCachedAncestor(fragmentClass);
            if (cached == noActivityMarker) {
                cached = null;
            }
            if (cached != null) {
                this.cache.put(fragmentClass, cached);
            } else {
                this.cache.put(fragmentClass, noActivityMarker);
            }
        } else if (cached == noActivityMarker) {
            cached = null;
        }
        return cached;
    }

    private Class<? extends V> findCachedAncestor(Class<? extends T> fragmentClass) {
        Class<? extends V> cached;
        do {
            Class<Fragment> superclass = Fragment.class;
            // Steps one level up; the loop ends at Fragment itself with null, or at the first
            // ancestor that has an entry, which may be the marker.
            fragmentClass = (Class<? extends T>) fragmentClass.getSuperclass();
            if (superclass.equals(fragmentClass)) {
                return null;
            }
            cached = this.cache.get(fragmentClass);
        } while (cached == null);
        return cached;
    }
}
