/*
 * Hooks RecyclerView recycling for the download list: each recycled DownloadViewHolder is passed
 * to the adapter's releaseHolder, which calls onFinish on its cover, and other holder types are
 * ignored.
 */
package com.tencent.mv.module.profile.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.module.profile.holder.DownloadViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RecycleListener implements RecyclerView.RecyclerListener {
    final DownloadListAdapter adapter;

    RecycleListener(DownloadListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof DownloadViewHolder) {
            DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
            adapter.releaseHolder(downloadHolder);
        }
    }
}
