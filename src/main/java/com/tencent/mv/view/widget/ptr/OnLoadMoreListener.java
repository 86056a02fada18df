/*
 * LoadMoreAdapter's preload check fires this; LoadMoreBridge implements it to gate requests.
 */
package com.tencent.mv.view.widget.ptr;

public interface OnLoadMoreListener {
    void onLoadMore();
}
