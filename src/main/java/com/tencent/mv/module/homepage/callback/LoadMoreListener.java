package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final GroupDetailFragment ENCLOSING;

    LoadMoreListener(GroupDetailFragment fragment) {
        ENCLOSING = fragment;
    }

    @Override
    public void onLoadMore() {
        // With no more pages, load-more is finished at once without sending a request.
        if (ENCLOSING.hasMore) {
            ENCLOSING.requestNextPage(ENCLOSING.groupId);
        } else {
            ENCLOSING.swipeRecyclerView.finishLoadMore(ENCLOSING.hasMore, false, null);
        }
    }
}
