/*
 * Scroll listener for the finished-downloads list. Both of its callbacks pass straight through to
 * the RecyclerView.OnScrollListener base methods, and it keeps a reference to the owning fragment.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

class DoneScrollListener extends RecyclerView.OnScrollListener {
    final DownloadListFragment fragment;

    DoneScrollListener(DownloadListFragment f) {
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
