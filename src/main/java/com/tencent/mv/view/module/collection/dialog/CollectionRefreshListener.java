/*
 * Adapts the swipe list's load-more event to a LoadMoreListener for CollectionListView.
 */
package com.tencent.mv.view.module.collection.dialog;

import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

class CollectionRefreshListener implements OnLoadMoreListener {

    final CollectionListView listView;
    final LoadMoreListener loadMoreListener;

    CollectionRefreshListener(CollectionListView collectionListView, LoadMoreListener loadMoreListener) {
        listView = collectionListView;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onLoadMore() {
        // canLoadMore is asked first and may start the load itself; only a false answer reports a
        // failed, unfinished load. LoadMoreHandler always returns true, so with it nothing is
        // shown here.
        if (!loadMoreListener.canLoadMore()) {
            listView.showState(false, false, null);
        }
    }
}
