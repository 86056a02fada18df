/*
 * One-shot scroll listener: it waits for the list to start dragging or to go idle, then removes
 * itself and installs the adapter's scrollListener in its place. From then on, that listener
 * handles the scroll events.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;

@SuppressWarnings("unused")
class ScrollStateListener extends RecyclerView.OnScrollListener {

    final RecommendFloatLayerAdapter adapter;

    ScrollStateListener(RecommendFloatLayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this);
            recyclerView.addOnScrollListener(adapter.scrollListener);
        }
    }
}
