/*
 * Background job that asks the app's HTTP cache to load cover images before they are shown. It
 * takes two photo lists built by MVLibraryDetailFragment and handles nextPhotos first, then
 * prePhotos. For each photo it takes the URL entry stored under key 11 and requests it at that
 * entry's width and height, using the fragment's shared image listener. The job produces no result
 * and returns null.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.text.TextUtils;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class PreloadTask implements Job<Object> {
    final MVLibraryDetailFragment fragment;
    /**
     * Raw lists: run casts every element to Photo, so an element of any other type throws a
     * ClassCastException.
     */
    final ArrayList nextPhotos;
    final ArrayList prePhotos;

    PreloadTask (MVLibraryDetailFragment fragment, ArrayList nextPhotos, ArrayList prePhotos) {
        this.fragment = fragment;
        this.nextPhotos = nextPhotos;
        this.prePhotos = prePhotos;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public Object run(JobContext context) {
        for (Object obj : nextPhotos) {
            Photo photo = (Photo) obj;
            if (photo != null && photo.urls != null) {
                // Only the entry under key 11 is used; a photo with no such entry or an empty url
                // is skipped without a request.
                PhotoURL photoURL = photo.urls.get(11);
                if (photoURL != null && !TextUtils.isEmpty(photoURL.url)) {
                    BaseOptionsBuilder builder = new BaseOptionsBuilder<>();
                    // Width and height are narrowed to int before sizing the request.
                    builder.setSize((int) photoURL.width, (int) photoURL.height);
                    BaseOptions options = builder.build();
                    // Requests go out one after another from this pool thread.
                    AppContext.getHttpCache().loadImage(photoURL.url, fragment.imageLoadCallback, options);
                    QZoneLog.debug(MVLibraryDetailFragment.TAG, "preload next: " + photoURL.url);
                }
            }
        }

        // Same handling as the loop above; only the log label differs.
        for (Object obj : prePhotos) {
            Photo photo = (Photo) obj;
            if (photo != null && photo.urls != null) {
                PhotoURL photoURL = photo.urls.get(11);
                if (photoURL != null && !TextUtils.isEmpty(photoURL.url)) {
                    BaseOptionsBuilder builder = new BaseOptionsBuilder<>();
                    builder.setSize((int) photoURL.width, (int) photoURL.height);
                    BaseOptions options = builder.build();
                    AppContext.getHttpCache().loadImage(photoURL.url, fragment.imageLoadCallback, options);
                    QZoneLog.debug(MVLibraryDetailFragment.TAG, "preload pre: " + photoURL.url);
                }
            }
        }
        return null;
    }
}
