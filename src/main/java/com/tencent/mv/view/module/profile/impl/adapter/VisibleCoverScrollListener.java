/*
 * Reacts to scroll-state changes of ArtistVideoAdapter's list. It sets the adapter's scrolling
 * flag and cancels pending HTTP cache image loads while the list moves. When the list becomes
 * idle, it refreshes the visible covers and then prefetches the off-screen ones. onScrolled adds
 * nothing beyond the superclass.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.widget.imageView.MVCoverImageView;

class VisibleCoverScrollListener extends RecyclerView.OnScrollListener {
    final ArtistVideoAdapter owner;

    VisibleCoverScrollListener(ArtistVideoAdapter artistVideoAdapter) {
        owner = artistVideoAdapter;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // On idle the flag is cleared first, then the on-screen covers are refreshed
                // before the off-screen ones are prefetched.
                owner.scrolling = false;
                pauseVisibleCovers();
                owner.prefetchVisibleCovers();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // While dragging, devices reporting four or fewer cores count as scrolling and
                // have all pending loads cancelled; devices with more cores keep loading. Example:
                // a device reporting 8 cores leaves scrolling false.
                if (CpuUtils.getCoreCount() <= 4) {
                    owner.scrolling = true;
                    AppContext.getHttpCache().cancelAll();
                } else {
                    owner.scrolling = false;
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // Settling sets scrolling and cancels all pending loads, whatever the core count.
                owner.scrolling = true;
                AppContext.getHttpCache().cancelAll();
                break;
            default:

                break;
        }
    }


    /**
     * Calls refresh on the cover view of each holder from the first to the last visible position.
     */
    private void pauseVisibleCovers() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) owner.recyclerView.getLayoutManager();
        int fIndex = layoutManager.findFirstVisibleItemPosition();
        int lIndex = layoutManager.findLastVisibleItemPosition();
        for (int i = fIndex; i <= lIndex; i++) {
            // A position with no holder returns null, which fails the instanceof check, so only
            // existing MvViewHolders are touched.
            if (owner.recyclerView.findViewHolderForAdapterPosition(i) instanceof MvViewHolder) {
                MvViewHolder holder = (MvViewHolder) owner.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null && holder.findView(ViewIds.cover) != null) {
                    ((MVCoverImageView) holder.findView(ViewIds.cover)).refresh();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }
}
