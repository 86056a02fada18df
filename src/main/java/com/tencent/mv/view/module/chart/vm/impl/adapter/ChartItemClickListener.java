/*
 * Click handler for one chart row. It captures the adapter, holder, bound position and video when
 * it is created, and on a click forwards them to the adapter's action listener.
 */
package com.tencent.mv.view.module.chart.vm.impl.adapter;

import GARNERIX.ChartVideo;

import android.view.View;

class ChartItemClickListener implements View.OnClickListener {
    final ChartDetailAdapter adapter;
    final ChartDetailViewHolder holder;
    final int position;
    final ChartVideo video;

    ChartItemClickListener(ChartDetailAdapter adapter, ChartDetailViewHolder holder, int position, ChartVideo video) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not at creation, so one set or cleared later still
        // applies; with none set the click is dropped.
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(holder, position, video);
        }
    }
}
