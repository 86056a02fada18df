/*
 * Passes each recycled row of ChartAdapter's list to the adapter's releaseHolder, which finishes
 * the row's cover view. Holders of other classes are ignored here, and header rows reach
 * releaseHolder but are skipped there because they have no cover.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartRecycleListener implements RecyclerView.RecyclerListener {
    final ChartAdapter adapter;

    ChartRecycleListener(ChartAdapter adapter) {
        this.adapter = adapter;
        // Keeps a reference to NotDoVerifyClasses (Dalvik verification hack).
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ChartViewHolder)) {
            return;
        }

        ChartViewHolder mvHolder = (ChartViewHolder) holder;
        adapter.releaseHolder(mvHolder);
    }
}
