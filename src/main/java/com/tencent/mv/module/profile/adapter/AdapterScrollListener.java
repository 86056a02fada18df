/*
 * Keeps DownloadListAdapter's scrolling flag in step with the list's scroll state and, once
 * scrolling stops, calls refresh on the cover of each visible DownloadViewHolder.
 */
package com.tencent.mv.module.profile.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.mv.module.profile.holder.DownloadViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AdapterScrollListener extends RecyclerView.OnScrollListener {
    final DownloadListAdapter adapter;

    AdapterScrollListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Only a fling (SETTLING) counts as scrolling, and a finger drag leaves the flag false;
        // onBindViewHolder passes this flag on to cover loading.
        adapter.scrolling = (scrollState == RecyclerView.SCROLL_STATE_SETTLING);
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs a LinearLayoutManager or a subclass, and any other layout manager
            // throws ClassCastException here.
            LinearLayoutManager layout = (LinearLayoutManager) view.getLayoutManager();
            int firstPosition = layout.findFirstVisibleItemPosition();
            int lastPosition = layout.findLastVisibleItemPosition();
            // With no visible rows both positions are NO_POSITION (-1), so the loop runs once for
            // -1, finds no holder and does nothing.
            for (int i = firstPosition; i <= lastPosition; i++) {

                if (view.findViewHolderForAdapterPosition(i) instanceof DownloadViewHolder) {
                    DownloadViewHolder holder = (DownloadViewHolder) view.findViewHolderForAdapterPosition(i);
                    if (holder != null && holder.cover != null) {
                        holder.cover.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }


}
