/*
 * A background job that requests each collected album cover through the app's HTTP image cache,
 * sized to the chosen URL's width and height and reported to the adapter's imageListener.
 * ArtistAlbumAdapter.preloadCovers builds the list and submits the job; run always returns null.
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

class ArtistAlbumPreloadTask implements Job<Object> {
    final ArtistAlbumAdapter adapter;
    final ArrayList photos;

    ArtistAlbumPreloadTask(ArtistAlbumAdapter adapter, ArrayList photos) {
        this.adapter = adapter;
        this.photos = photos;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public Object run(JobContext taskContext) {
        // The raw list is cast element by element to Photo; preloadCovers only ever adds Photo
        // covers to it.
        for (Object o : photos) {
            final Photo photo = (Photo) o;
            // Photos with no URL collection are skipped, so one bad entry does not stop the rest
            // of the batch.
            if (photo == null || photo.urls == null) {
                continue;
            }
            // Only the entry under 11 is requested; a photo without it, or with an empty url, is
            // skipped by the check below.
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
