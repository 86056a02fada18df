/*
 * Turns a pull-to-refresh on MyCollectionView into onRetry on its current LoadMoreListener, read
 * when the refresh fires; without one the refresh does nothing.
 */
package com.tencent.mv.view.module.collection.dialog;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

class MyCollectionRefreshListener implements OnRefreshListener {

    final MyCollectionView myCollectionView;

    MyCollectionRefreshListener(MyCollectionView collectionView) {
        myCollectionView = collectionView;
    }

    @Override
    public void onRefresh() {
        if (myCollectionView.loadMoreListener != null) {
            myCollectionView.loadMoreListener.onRetry();
        }
    }
}
