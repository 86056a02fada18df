/*
 * Load-more callbacks for PtrListView: a boolean answer to each request, and a finish notice.
 */
package com.tencent.mv.widget.ptr.view;

/**
 * PtrListView的加载更多的回调接口定义
 *
 */

public interface PtrListLoadMoreListener {

    boolean onLoadMoreRequested(PtrListView ptrListView, PtrListView.EventSource eventSource);
    void onLoadMoreFinished(PtrListView ptrListView);
}
