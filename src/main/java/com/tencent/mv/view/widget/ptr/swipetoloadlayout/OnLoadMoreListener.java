package com.tencent.mv.view.widget.ptr.swipetoloadlayout;

/**
 * Load-more callback handed to SwipeRecyclerView.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
