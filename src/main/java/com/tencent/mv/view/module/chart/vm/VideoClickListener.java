package com.tencent.mv.view.module.chart.vm;

import GARNERIX.ChartVideo;

import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartViewHolder2;

/**
 * Also passes the view holder, so the handler can read the item's views.
 */
public interface VideoClickListener {
    void onItemClick(ChartViewHolder2 vh, int position, ChartVideo video);
}
