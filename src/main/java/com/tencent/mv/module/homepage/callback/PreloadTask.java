/*
 * A background job, submitted by preloadImages, that warms the image loader with the covers of
 * upcoming items. For each photo, first in the next list and then in the previous list, it takes
 * the URL entry keyed 11, skips photos where that entry is missing or empty, and requests the
 * image at that entry's width and height. Nothing is collected, and run always returns null.
 */
package com.tencent.mv.module.homepage.callback;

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

class PreloadTask implements Job<Object> {
    final GroupDetailFragment fragment;
    /**
     * Raw lists of Photo, built by the fragment's collectPreloadPhotos and cast back in run.
     */
    final ArrayList nextPhotos;
    final ArrayList prevPhotos;

    PreloadTask(GroupDetailFragment fragment, ArrayList next, ArrayList prev) {
        this.fragment = fragment;
        nextPhotos = next;
        prevPhotos = prev;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object run(JobContext task) {
        for (Photo photo : (ArrayList<Photo>)nextPhotos) {
            if ((photo != null) && (photo.urls != null)) {
                // A null photo, null urls or a null entry 11 each skip the photo without error.
                PhotoURL photoURL = photo.urls.get(11);
                if ((photoURL != null) && !TextUtils.isEmpty(photoURL.url)) {
                    BaseOptionsBuilder builder = new BaseOptionsBuilder();
                    // The stored width and height are narrowed with int casts before sizing the
                    // request.
                    builder.setSize((int) photoURL.width, (int) photoURL.height);
                    BaseOptions options = builder.build();
                    // Results go to the fragment's shared listener, which reacts only to failures.
                    AppContext.getImageLoader().loadImage(photoURL.url, fragment.imageListener, options);
                    QZoneLog.debug(GroupDetailFragment.TAG, "preload next: " + photoURL.url);
                }
            }
        }
        // The previous list goes through the same steps, logged under a different prefix.
        for (Photo photo : (ArrayList<Photo>)prevPhotos) {
            if ((photo != null) && (photo.urls != null)) {
                PhotoURL photoURL = photo.urls.get(11);
                if ((photoURL != null) && !TextUtils.isEmpty(photoURL.url)) {
                    BaseOptionsBuilder builder = new BaseOptionsBuilder();
                    builder.setSize((int) photoURL.width, (int) photoURL.height);
                    BaseOptions options = builder.build();
                    AppContext.getImageLoader().loadImage(photoURL.url, fragment.imageListener, options);
                    QZoneLog.debug(GroupDetailFragment.TAG, "preload pre: " + photoURL.url);
                }
            }
        }
        return null;

    }

}
