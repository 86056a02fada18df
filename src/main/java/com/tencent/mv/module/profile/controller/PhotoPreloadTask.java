/*
 * A background job that requests image loads for two lists of photos, all of nextPhotos first and
 * then all of prePhotos. For each photo it takes the PhotoURL stored under key 11 in the urls map.
 * If that url is non-empty, it loads it through the app image loader at the width and height
 * recorded in the PhotoURL, with the controller's eventObserver as listener. The lists are only
 * read, and run always returns null.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.text.TextUtils;

import com.tencent.component.imageloader.BaseOptionsBuilder;
import com.tencent.component.thread.Job;
import com.tencent.component.thread.JobContext;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

class PhotoPreloadTask implements Job<Object> {

    final ProfileVideoController controller;

    /**
     * Raw lists whose elements are cast to Photo during iteration.
     */
    final ArrayList nextPhotos;

    final ArrayList prePhotos;

    PhotoPreloadTask(ProfileVideoController controller, ArrayList nextPhotos, ArrayList prePhotos) {
        this.controller = controller;
        this.nextPhotos = nextPhotos;
        this.prePhotos = prePhotos;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object run(JobContext jobContext) {
        Iterator it = this.nextPhotos.iterator();
        while (it.hasNext()) {
            Photo photo = (Photo) it.next();
            // Null photos and photos without a url map are skipped. A null list, though, would
            // fail at iterator().
            if (!(photo == null || photo.urls == null)) {
                PhotoURL purl = photo.urls.get(Integer.valueOf(11));
                if (!(purl == null || TextUtils.isEmpty(purl.url))) {
                    BaseOptionsBuilder options = new BaseOptionsBuilder();
                    // Width and height are narrowed to int by cast before sizing the request.
                    options.setSize((int) purl.width, (int) purl.height);
                    AppContext.getImageLoader().loadImage(purl.url, this.controller.eventObserver, options.build());
                    QZoneLog.debug(ProfileVideoController.TAG, "preload next: " + purl.url);
                }
            }
        }
        // The iterator variable is reused for the second list, so every next load is issued before
        // any pre load.
        it = this.prePhotos.iterator();
        while (it.hasNext()) {
            Photo photo = (Photo) it.next();
            if (!(photo == null || photo.urls == null)) {
                PhotoURL purl = photo.urls.get(Integer.valueOf(11));
                if (!(purl == null || TextUtils.isEmpty(purl.url))) {
                    BaseOptionsBuilder options = new BaseOptionsBuilder();
                    options.setSize((int) purl.width, (int) purl.height);
                    AppContext.getImageLoader().loadImage(purl.url, this.controller.eventObserver, options.build());
                    QZoneLog.debug(ProfileVideoController.TAG, "preload pre: " + purl.url);
                }
            }
        }
        return null;
    }
}
