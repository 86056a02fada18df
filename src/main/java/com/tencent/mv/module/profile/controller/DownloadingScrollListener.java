/*
 * Scroll listener for the in-progress downloads list. Both of its callbacks only call the
 * RecyclerView.OnScrollListener base methods, and it holds a reference to the owning fragment.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

class DownloadingScrollListener extends RecyclerView.OnScrollListener {
    final DownloadListFragment fragment;

    DownloadingScrollListener(DownloadListFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
