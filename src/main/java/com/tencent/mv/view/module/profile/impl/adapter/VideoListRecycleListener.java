/*
 * Passes each recycled row of the video list to VideoListAdapter.releaseCoverImage so that its
 * cover view gets onFinish.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoListRecycleListener implements RecyclerView.RecyclerListener {
    final VideoListAdapter adapter;

    VideoListRecycleListener(VideoListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Non-MvViewHolder holders are ignored, since the cover lookup by id needs MvViewHolder.
        if (holder instanceof MvViewHolder) {
            final MvViewHolder viewHolder = (MvViewHolder) holder;
            adapter.releaseCoverImage(viewHolder);
        }
    }
}
