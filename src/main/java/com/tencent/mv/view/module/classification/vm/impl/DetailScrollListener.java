/*
 * Scroll listener that adjusts the detail list's work to its scroll state by calling into the
 * fragment's adapter and helpers. When scrolling stops, it re-enables the adapter, releases covers
 * of visible items and queues image preloads. During flings, and during drags on devices with four
 * or fewer cores, it suppresses the adapter and cancels every pending HTTP cache request.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    final MVLibraryDetailFragment fragment;

    DetailScrollListener(MVLibraryDetailFragment fragment) {
        this.fragment = fragment;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.adapter.setSuppressed(false);
                // Covers are released before preloading is queued, and both run after suppression
                // is lifted.
                fragment.stopVisibleVideos();
                fragment.preloadImages();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // An 8-core device keeps the adapter active while dragging but does no preloading;
                // a 4-core device takes the else branch and suppresses the adapter, like a fling.
                if (CpuUtils.getCoreCount() > 4) {
                    fragment.adapter.setSuppressed(false);
                    fragment.stopVisibleVideos();
                } else {
                    fragment.adapter.setSuppressed(true);
                    AppContext.getHttpCache().cancelAll();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.adapter.setSuppressed(true);
                AppContext.getHttpCache().cancelAll();
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
