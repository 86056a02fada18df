/*
 * Background job that warms the HTTP image cache from two photo lists, first the photos logged as
 * next and then the pending ones logged as previous. For each photo whose URL map has a non-empty
 * entry at key 11, it requests that image at its stated size, with the fragment's dataObserver as
 * listener, and the job returns null.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.text.TextUtils;

import com.tencent.component.imageloader.BaseOptions;
import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;

import java.util.ArrayList;

class MVEditPhotoPreloader implements Job<Object> {
    final MVEditFragment fragment;
    final ArrayList photos;
    final ArrayList pendingPhotos;

    MVEditPhotoPreloader(MVEditFragment fragment, ArrayList photos, ArrayList pendingPhotos) {
        this.fragment = fragment;
        this.photos = photos;
        this.pendingPhotos = pendingPhotos;
    }

    @Override
    public Object run(JobContext jobContext) {
        for (Photo item : (ArrayList<Photo>) photos) {
            // Null photos or photos without a URL map are skipped instead of stopping the whole
            // job.
            if (item == null || item.urls == null) continue;
            PhotoURL url = item.urls.get(11);
            if (url != null && !TextUtils.isEmpty(url.url)) {
                BaseOptionsBuilder builder = new BaseOptionsBuilder<>();
                // The request is sized to the URL's own width and height, narrowed to int.
                builder.setSize((int) url.width, (int) url.height);
                BaseOptions options = builder.build();
                AppContext.getHttpCache().loadImage(url.url, fragment.dataObserver, options);
                QZoneLog.debug(MVEditFragment.TAG, "preload next: "+ url.url);
            }
        }
        // This loop repeats the steps of the one above, and only the log label differs, so both
        // lists are requested with the same kind of options.
        for (Photo pic : (ArrayList<Photo>) pendingPhotos) {
            if (pic == null || pic.urls == null) continue;
            PhotoURL url = pic.urls.get(11);
            if (url != null && !TextUtils.isEmpty(url.url)) {
                BaseOptionsBuilder builder = new BaseOptionsBuilder<>();
                builder.setSize((int) url.width, (int) url.height);
                BaseOptions options = builder.build();
                AppContext.getHttpCache().loadImage(url.url, fragment.dataObserver, options);
                QZoneLog.debug(MVEditFragment.TAG, "preload pre: "+ url.url);
            }
        }
        return null;
    }
}
