/*
 * Background job that warms the image cache before those images are needed. It walks the
 * next-photos list, then the previous-photos list, and requests entry 11 of each photo's urls at
 * that entry's own size. Results go to the owner's imageLoadListener.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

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
	final RecommendListViewImpl owner;
	/**
	 * Raw lists: each element is cast to Photo, so any other type throws ClassCastException.
	 */
	final ArrayList nextPhotos;
	final ArrayList prePhotos;

	PreloadTask(RecommendListViewImpl owner, ArrayList nextPhotos, ArrayList prePhotos) {
		this.owner = owner;
		this.nextPhotos = nextPhotos;
		this.prePhotos = prePhotos;
	}

	@Override
	public Object run(JobContext jobContext) {
		String url;
		for (Object o : nextPhotos) {
			Photo p = (Photo) o;
			// Null photos, photos without urls, and entries that are missing or have an empty url
			// are skipped. For example, [null, photo lacking entry 11, photo with url] yields
			// exactly one load.
			if (p == null || p.urls == null) {
				continue;
			}
			PhotoURL coverUrl;
			coverUrl = p.urls.get(11);
			if (coverUrl == null || TextUtils.isEmpty(coverUrl.url)) {
				continue;
			}
			url = coverUrl.url;
			Object obj;
			BaseOptionsBuilder<Object> builder = new BaseOptionsBuilder<>();
			// The (int) casts drop any fractional part of the width and height.
			builder.setSize((int) coverUrl.width, (int) coverUrl.height);
			obj = builder.build();
			AppContext.getHttpCache().loadImage(url, owner.imageLoadListener, (BaseOptions) obj);
			QZoneLog.debug(RecommendListViewImpl.TAG, "preload next: " + url);
		}

		// Same steps as the loop above; only the log label differs.
		for (Object o : prePhotos) {
			Photo p = (Photo) o;
			if (p == null || p.urls == null) {
				continue;
			}
			PhotoURL coverUrl = p.urls.get(11);
			if (coverUrl == null || TextUtils.isEmpty(coverUrl.url)) {
				continue;
			}
			url = coverUrl.url;
			Object obj;
			BaseOptionsBuilder<Object> builder = new BaseOptionsBuilder<>();
			builder.setSize((int) coverUrl.width, (int) coverUrl.height);
			obj = builder.build();
			AppContext.getHttpCache().loadImage(url, owner.imageLoadListener, (BaseOptions) obj);
			QZoneLog.debug(RecommendListViewImpl.TAG, "preload pre: " + url);
		}

		// The job has no result; its only effects are the queued loads.
		return null;
	}
}
