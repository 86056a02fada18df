/*
 * When the edit list recycles a row, this listener asks the fragment to hide the video view if the
 * row is a VideoViewHolder, and leaves other holder types alone.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.module.profile.holder.VideoViewHolder;

class MVEditRecyclerListener implements RecyclerView.RecyclerListener {

    final MVEditFragment fragment;

    MVEditRecyclerListener(MVEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder h = (VideoViewHolder) holder;
            fragment.hideVideoView(h);
        }
    }
}
