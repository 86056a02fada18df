/*
 * Click callback for chart videos that receives the detail view holder, the position and the
 * video.
 */
package com.tencent.mv.view.module.chart.vm;

import GARNERIX.ChartVideo;

import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartDetailViewHolder;

public interface VideoClickListener {
    void onItemClick(ChartDetailViewHolder vh, int position, ChartVideo video);
}
