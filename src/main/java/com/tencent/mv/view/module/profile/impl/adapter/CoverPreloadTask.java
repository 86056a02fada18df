/*
 * A background job that requests each collected video cover through the app's HTTP image cache,
 * using the size of the chosen URL and VideoListAdapter's imageListener.
 * VideoListAdapter.preloadCovers builds the photo list and submits the job; run always returns
 * null.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.text.TextUtils;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class CoverPreloadTask implements Job<Object> {
    final VideoListAdapter adapter;
    final ArrayList photos;

    CoverPreloadTask(VideoListAdapter adapter, ArrayList photos) {
        this.adapter = adapter;
        this.photos = photos;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public Object run(JobContext taskContext) {
        // Elements are cast to Photo; the adapter fills this list only from Video covers.
        for (Object o : photos) {
            final Photo photo = (Photo) o;
            // Photos with no URL collection are skipped, and the rest of the batch still proceeds.
            if (photo == null || photo.urls == null) {
                continue;
            }
            // Only the entry under 11 is requested; a missing entry or an empty url skips the
            // photo.
            final PhotoURL url = photo.urls.get(11);
            if (url != null && !TextUtils.isEmpty(url.url)) {
                BaseOptionsBuilder builder = new BaseOptionsBuilder();
                builder.setSize((int) url.width, (int) url.height);
                BaseOptions options = builder.build();
                AppContext.getHttpCache().loadImage(url.url, adapter.imageListener, options);
            }
        }
        return null;
    }
}
