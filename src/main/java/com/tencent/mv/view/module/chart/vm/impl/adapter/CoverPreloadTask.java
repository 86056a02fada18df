/*
 * Background job that starts image loads for the covers that ChartAdapter.preloadCovers collected,
 * using the shared HTTP cache and the adapter's no-op listener. For each cover it looks up one URL
 * entry, skips null covers, null URL collections, missing entries and empty URLs, and requests the
 * image at the entry's stated size. The load results are not used, and run always returns null.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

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
    final ChartAdapter adapter;
    final ArrayList covers;

    CoverPreloadTask(ChartAdapter adapter, ArrayList covers) {
        this.adapter = adapter;
        this.covers = covers;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public Object run(JobContext task) {
        BaseOptions options;
        BaseOptionsBuilder builder;
        PhotoURL photoURL;
        for (Photo cover : (ArrayList<Photo>) covers) {
            if (cover == null || cover.urls == null) {
                continue;
            }

            // Only this one entry of urls is preloaded for each cover.
            photoURL = cover.urls.get(11);
            if (photoURL == null || TextUtils.isEmpty(photoURL.url)) {
                continue;
            }

            builder = new BaseOptionsBuilder();
            // Width and height are cast to int, which drops any fraction.
            builder.setSize((int)photoURL.width,(int)photoURL.height);
            options = builder.build();
            AppContext.getHttpCache().loadImage(photoURL.url, adapter.loadListener, options);
        }
        return null;
    }
}
