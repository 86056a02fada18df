/*
 * Scroll listener for the follow list fragment that passes both callbacks straight to the
 * RecyclerView.OnScrollListener defaults, so the list scrolls as it would with the default
 * listener.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

class MVFollowListScrollListener extends RecyclerView.OnScrollListener {
    final MVFollowListFragment fragment;

    MVFollowListScrollListener(MVFollowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
