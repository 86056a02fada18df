/*
 * Load-more callbacks for PtrRecyclerView: a false return from onLoadMoreRequested keeps the
 * footer out of loading.
 */
package com.tencent.mv.widget.ptr.view;

/**
 * PtrRecyclerView的加载更多的回调接口定义
 *
 */

public interface PtrRecyclerViewLoadMoreListener {

    boolean onLoadMoreRequested(PtrRecyclerView recyclerView, PtrRecyclerView.EventSource eventSource);

    void onLoadMoreFinished(PtrRecyclerView recyclerView);
}
