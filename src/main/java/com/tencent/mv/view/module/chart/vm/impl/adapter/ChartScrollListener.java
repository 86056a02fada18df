/*
 * Ties ChartAdapter's cover loading to the list's scroll state by writing the adapter's scrolling
 * flag, which each later MV bind passes to its cover load. When scrolling stops, it refreshes the
 * visible covers and then calls preloadCovers for the off-screen ones. While the list settles, and
 * while it is dragged on devices with four or fewer cores, it cancels all pending requests of the
 * shared HTTP cache.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.CpuUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartScrollListener extends RecyclerView.OnScrollListener {
    final ChartAdapter adapter;

    ChartScrollListener(ChartAdapter adapter) {
        this.adapter = adapter;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                adapter.scrolling = false;
                refreshVisibleCovers();
                adapter.preloadCovers();
                break;
            }
            // Example: on an 8-core device dragging leaves scrolling false and cancels nothing,
            // while on a 4-core device it is handled like settling.
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                if (CpuUtils.getCoreCount() > 4) {
                    adapter.scrolling = false;
                } else {
                    adapter.scrolling = true;
                    AppContext.getHttpCache().cancelAll();
                }
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                adapter.scrolling = true;
                AppContext.getHttpCache().cancelAll();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Calls refresh on the cover of each visible MV row from first through last inclusive.
     * Positions without an attached holder, or whose holder has no cover, are skipped.
     */
    private void refreshVisibleCovers() {
        int first, last;
        LinearLayoutManager manager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        first = manager.findFirstVisibleItemPosition();
        last = manager.findLastVisibleItemPosition();
        ChartViewHolder holder;
        for (int i = first; i <= last; i++) {
            if (adapter.getItemViewType(i) == 1) {
                holder = (ChartViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder == null || holder.cover == null) {
                    continue;
                }

                holder.cover.refresh();
            }
        }
    }
}
