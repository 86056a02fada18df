/*
 * Parcelable creator that rebuilds MVRecommendCacheKey objects from a Parcel and allocates typed
 * arrays of them. The two interface methods hand off to typed helpers, so callers that need the
 * concrete type can call those helpers directly.
 */
package com.tencent.mv.module.maintab;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class CacheKeyCreator implements Parcelable.Creator {
    CacheKeyCreator() {
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createCacheKey(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newCacheKeyArray(size);
    }

    public MVRecommendCacheKey createCacheKey(Parcel source) {
        return new MVRecommendCacheKey(source);
    }

    public MVRecommendCacheKey[] newCacheKeyArray(int size) {
        return new MVRecommendCacheKey[size];
    }
}
