package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Releases the cover of each ChartDetailViewHolder that RecyclerView recycles. Other holder types are
 * ignored.
 */
class DetailRecycleListener implements RecyclerView.RecyclerListener {
    final ChartDetailAdapter adapter;

    DetailRecycleListener(ChartDetailAdapter adapter) {
        this.adapter = adapter;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ChartDetailViewHolder)) {
            return;
        }

        ChartDetailViewHolder mvHolder = (ChartDetailViewHolder) holder;
        adapter.releaseHolder(mvHolder);
    }
}
