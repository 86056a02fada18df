/*
 * Adjusts image loading to the list's scroll state so that loading work does not compete with fast
 * scrolling. The idle state resumes loading, releases the visible covers and starts preloading.
 * Dragging resumes loading only on devices with more than four cores. Settling always pauses
 * loading and cancels pending HTTP cache requests.
 */
package com.tencent.mv.module.homepage.callback;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;

class ScrollListener extends RecyclerView.OnScrollListener {
    final GroupDetailFragment fragment;

    ScrollListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        switch (newState) {
            // Once scrolling stops, covers are released and the next covers are preloaded for the
            // now-visible range.
            case RecyclerView.SCROLL_STATE_IDLE: {
                fragment.adapter.setSuppressed(false);
                fragment.releaseVisibleCovers();
                fragment.preloadImages();
            }
            break;
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // devices with many cores keep loading while dragging
                if (CpuUtils.getCoreCount() > 4) {
                    fragment.adapter.setSuppressed(false);
                    fragment.releaseVisibleCovers();
                } else {
                    // Devices with four or fewer cores pause adapter loading and drop all pending
                    // HTTP cache requests while dragging.
                    fragment.adapter.setSuppressed(true);
                    AppContext.getHttpCache().cancelAll();
                }
            }
            break;
            case RecyclerView.SCROLL_STATE_SETTLING: {
                // A fling pauses loading whatever the core count.
                fragment.adapter.setSuppressed(true);
                AppContext.getHttpCache().cancelAll();
            }
            break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
