/*
 * Image-request callback shared by the recommend list's preloads; only a failure does anything,
 * logging the error code and url plus any stack trace.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;

class RecommendImageListener implements ImageRequestListener {
	final RecommendListViewImpl owner;
	RecommendImageListener(RecommendListViewImpl owner) {
		this.owner = owner;
	}

	/**
	 * Success, cancellation and progress need no handling, so these callbacks do nothing.
	 */
	@Override
	public void onLoaded(ImageLoadResult imageLoadResult, boolean fromCache) {

	}

	@Override
	public void onCancelled(ImageLoadResult imageLoadResult) {

	}

	@Override
	public void onFailed(ImageLoadResult imageLoadResult) {
		QZoneLog.debug(RecommendListViewImpl.TAG, "load image failed, reason:"
				+ imageLoadResult.getErrorCode() + ", url:" + imageLoadResult.getUrl());
		// Only a result carrying a Throwable has a stack trace to print.
		if (imageLoadResult != null && imageLoadResult.getError() != null) {
			imageLoadResult.getError().printStackTrace();
		}
	}

	@Override
	public void onProgress(ImageLoadResult imageLoadResult, float progress) {

	}
}
