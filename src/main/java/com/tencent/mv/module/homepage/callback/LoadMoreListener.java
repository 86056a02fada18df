/*
 * Handles the footer's load-more gesture. While hasMore is true it asks the fragment for the next
 * page; otherwise it ends the load-more state at once, with no text.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final GroupDetailFragment fragment;

    LoadMoreListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore) {
            fragment.requestNextPage(fragment.groupId);
        } else {
            fragment.swipeRecyclerView.finishLoadMore(fragment.hasMore, false, null);
        }
    }
}
