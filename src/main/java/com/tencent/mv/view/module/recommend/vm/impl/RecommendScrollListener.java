/*
 * Matches list loading work to scroll state: at rest it pauses visible items and preloads images,
 * and during fast motion it shows covers and cancels all pending HTTP cache loads.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;

class RecommendScrollListener extends RecyclerView.OnScrollListener {
	final RecommendListViewImpl owner;

	RecommendScrollListener(RecommendListViewImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		switch (newState) {
			// Preloading waits until scrolling stops so it does not compete with the scroll.
			case RecyclerView.SCROLL_STATE_IDLE:
				owner.adapter.setShowCovers(false);
				owner.pauseVisibleItems();
				owner.preloadImages();
				break;
			// 正在滚动
			case RecyclerView.SCROLL_STATE_DRAGGING:
				int coreCount = CpuUtils.getCoreCount();
				// On more than 4 cores, for example 8, dragging is handled like idle without the
				// preload. On 4 or fewer, it shows covers and cancels loads, like settling.
				if (coreCount > 4) {
					owner.adapter.setShowCovers(false);
					owner.pauseVisibleItems();
				} else {
					owner.adapter.setShowCovers(true);
					AppContext.getHttpCache().cancelAll();
				}
				break;
			// 由于用户的操作，屏幕产生惯性滑动
			case RecyclerView.SCROLL_STATE_SETTLING:
				owner.adapter.setShowCovers(true);
				AppContext.getHttpCache().cancelAll();
		}
	}
}
