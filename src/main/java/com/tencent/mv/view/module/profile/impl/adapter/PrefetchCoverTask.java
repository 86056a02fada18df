/*
 * A background job submitted by ArtistVideoAdapter.prefetchVisibleCovers. For each cover it
 * requests the URL stored under key 11 at that entry's width and height through AppContext's HTTP
 * cache, using the adapter's loadListener. run always returns null.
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

import java.util.ArrayList;

class PrefetchCoverTask implements Job<Object> {

    final ArtistVideoAdapter owner;
    final ArrayList covers;

    PrefetchCoverTask(ArtistVideoAdapter artistVideoAdapter, ArrayList arrayList) {

        owner = artistVideoAdapter;
        covers = arrayList;
    }

    @Override
    public Object run(JobContext context) {
        for (Photo cover : (ArrayList<Photo>) covers) {
            // The following are skipped: null covers, covers without a URL map, a missing key 11
            // entry, and an empty URL.
            if (cover != null && cover.urls != null) {
                PhotoURL photoURL = cover.urls.get(11);
                if (photoURL != null && !TextUtils.isEmpty(photoURL.url)) {
                    BaseOptionsBuilder builder = new BaseOptionsBuilder();
                    // The stored width and height are cast to int to size the request.
                    builder.setSize((int) photoURL.width, (int) photoURL.height);
                    BaseOptions options = builder.build();
                    AppContext.getHttpCache().loadImage(photoURL.url, owner.loadListener, options);
                }
            }
        }
        return null;
    }
}
