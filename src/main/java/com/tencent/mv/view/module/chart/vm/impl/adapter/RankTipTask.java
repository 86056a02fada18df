package com.tencent.mv.view.module.chart.vm.impl.adapter;

import android.view.View;

import com.tencent.mv.proxy.chartguide.ChartGuide;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;
import com.tencent.mv.view.module.guidelayer.popup.HollowGuideLayer;

/**
 * Shows the one-time rank tip ("送星可以给偶像提升排名") over the first row's star button once it is laid out.
 */
class RankTipTask implements Runnable {
    final View anchor;

    RankTipTask(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (ChartGuide.isChartDetailRankTipShown() || anchor.getWindowToken() == null) {
            return;
        }
        ChartGuide.setChartDetailRankTipShown();
        HollowGuideLayer layer = GuideLayerFactory.createHollowLayer(anchor.getContext(), 0);
        layer.setHighlightView(anchor);
        layer.show();
    }
}
