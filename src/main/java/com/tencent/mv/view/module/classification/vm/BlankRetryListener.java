/*
 * Adapts the swipe layout's OnRefreshListener to the blank view's RefreshListener.
 * ClassificationListView registers the same listener for both, so a retry from the blank view runs
 * the same refresh as pulling down the list.
 */
package com.tencent.mv.view.module.classification.vm;

import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

class BlankRetryListener implements RefreshListener {
    final ClassificationListView view;
    final OnRefreshListener refreshListener;

    BlankRetryListener(ClassificationListView view, OnRefreshListener refreshListener) {
        this.view = view;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onRefresh() {
        refreshListener.onRefresh();
    }
}
