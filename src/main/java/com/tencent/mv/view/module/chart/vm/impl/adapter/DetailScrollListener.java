/*
 * Writes ChartDetailAdapter's scrolling flag from the list's scroll state, so that later binds
 * pass it to their cover loads. Once the list comes to rest, it calls refresh on the cover of
 * every visible row.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    final ChartDetailAdapter adapter;

    DetailScrollListener(ChartDetailAdapter adapter) {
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
        // Only settling counts as scrolling, so binds during a drag pass false to loadPhoto;
        // ChartScrollListener instead sets the flag for drags on devices with four or fewer cores.
        adapter.scrolling = newState == RecyclerView.SCROLL_STATE_SETTLING;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int first, last;
            LinearLayoutManager manager = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
            first = manager.findFirstVisibleItemPosition();
            last = manager.findLastVisibleItemPosition();
            ChartDetailViewHolder holder;
            // Visits first through last inclusive. The instanceof test also rejects positions with
            // no attached holder, because null is not an instance of any class.
            for (int i = first; i <= last; i++) {
                if (!(adapter.recyclerView.findViewHolderForAdapterPosition(i) instanceof ChartDetailViewHolder)) {
                    continue;
                }

                holder = (ChartDetailViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(i);
                if (holder == null || holder.coverView == null) {
                    continue;
                }

                holder.coverView.refresh();
            }
        }
    }
}
