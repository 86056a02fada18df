/*
 * Callbacks for a paging list: one asks for a failed load to be retried, the other asks whether
 * more items remain.
 */
package com.tencent.mv.view.module.videolist;

public interface LoadMoreListener {

	public void onRetry();

	public boolean canLoadMore();
}
