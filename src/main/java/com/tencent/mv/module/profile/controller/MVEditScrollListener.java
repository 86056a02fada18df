/*
 * Matches the edit list's work to its scroll state: when idle, the adapter is told it is not
 * scrolling, visible videos are paused and listeners are registered again; while settling,
 * scrolling mode is set and pending image loads are cancelled.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;

class MVEditScrollListener extends RecyclerView.OnScrollListener {
    final MVEditFragment fragment;

    MVEditScrollListener(MVEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.adapter.setScrolling(false);
                fragment.pauseVisibleVideos();
                fragment.registerListeners();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Dragging is handled like idle on devices with more than four cores and like
                // settling otherwise, so a four-core device cancels its image loads while the
                // finger is down.
                if (CpuUtils.getCoreCount() > 4) {
                    fragment.adapter.setScrolling(false);
                    fragment.pauseVisibleVideos();
                } else {
                    fragment.adapter.setScrolling(true);
                    AppContext.getHttpCache().cancelAll();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.adapter.setScrolling(true);
                AppContext.getHttpCache().cancelAll();
                break;
        }
    }
}
