/*
 * Forwards MyCollectionView's load-more event to its current LoadMoreListener, read when the event
 * arrives, so a listener set after initView still takes effect. With none set the event is
 * ignored, and the answer from canLoadMore is unused.
 */
package com.tencent.mv.view.module.collection.dialog;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

class MyCollectionLoadMoreListener implements OnLoadMoreListener {

    final MyCollectionView myCollectionView;

    MyCollectionLoadMoreListener(MyCollectionView collectionView) {
        myCollectionView = collectionView;
    }

    @Override
    public void onLoadMore() {
        if (myCollectionView.loadMoreListener != null) {
            myCollectionView.loadMoreListener.canLoadMore();
        }
    }
}
