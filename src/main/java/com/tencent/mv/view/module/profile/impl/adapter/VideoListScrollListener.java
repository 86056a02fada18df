/*
 * Sets the video adapter's scrolling flag from scroll state changes and steers image loading.
 * While the list is moving, pending loads in the HTTP image cache are cancelled. At rest, the
 * visible covers are refreshed first and the off-screen covers are then preloaded through the
 * adapter. onScrolled only calls the base class.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoListScrollListener extends RecyclerView.OnScrollListener {
    final VideoListAdapter adapter;

    VideoListScrollListener(VideoListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // More than four cores keeps loading during a drag: with 8 cores the flag stays
                // false and nothing is cancelled, while with 4 cores the flag becomes true and
                // loads are cancelled.
                if (CpuUtils.getCoreCount() > 4) {
                    adapter.scrolling = false;
                    break;
                }
                adapter.scrolling = true;
                AppContext.getHttpCache().cancelAll();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // A fling sets the flag and cancels loads on every device.
                adapter.scrolling = true;
                AppContext.getHttpCache().cancelAll();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                adapter.scrolling = false;
                // Visible covers are refreshed before the background preload is submitted.
                pauseVisibleCovers();
                adapter.preloadCovers();
                break;
        }
    }

    /**
     * Calls refresh on the cover of each row from the first to the last visible position, skipping
     * positions with no MvViewHolder or no cover view.
     */
    private void pauseVisibleCovers() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // 刷新可见的item的cover
        for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
            MvViewHolder holder = null;
            if (adapter.recyclerView.findViewHolderForAdapterPosition(position) instanceof MvViewHolder) {
                holder = (MvViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position);
            }
            if (holder != null && holder.findView(ViewIds.cover) != null) {
                ((MVCoverImageView)holder.findView(ViewIds.cover)).refresh();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
