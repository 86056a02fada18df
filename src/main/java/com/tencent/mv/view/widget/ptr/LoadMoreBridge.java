package com.tencent.mv.view.widget.ptr;

class LoadMoreBridge implements OnLoadMoreListener {
    final SwipeRecyclerView swipeRecyclerView;

    LoadMoreBridge(SwipeRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public void onLoadMore() {
        // Requests are dropped while one is in flight or after a failed load. finishLoadMore or
        // setRefreshFinish reopens the gate. The loading state is set before the listener runs, so
        // a listener that finishes at once is not overridden.
        if (this.swipeRecyclerView.loadSuccess && !this.swipeRecyclerView.loadingMore) {
            this.swipeRecyclerView.loadingMore = true;
            this.swipeRecyclerView.showLoading();
            if (this.swipeRecyclerView.loadMoreListener != null) {
                this.swipeRecyclerView.loadMoreListener.onLoadMore();
            }
        }
    }
}
