/*
 * Load-more callbacks for PtrGridView: a boolean answer to each request, and a finish notice.
 */
package com.tencent.mv.widget.ptr.view;

/**
 * PtrGridView的加载更多的回调接口定义
 *
 */

public interface PtrGridLoadMoreListener {

    boolean onLoadMoreRequested(PtrGridView gridView, PtrGridView.EventSource eventSource);
    void onLoadMoreFinished(PtrGridView gridView);
}
