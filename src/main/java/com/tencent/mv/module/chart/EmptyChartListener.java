/*
 * Filter handed to the chart view model; it holds a reference to the fragment.
 */
package com.tencent.mv.module.chart;

import com.tencent.mv.view.module.chart.vm.ChartFilter;

class EmptyChartListener implements ChartFilter {
    final ChartFragment fragment;

    EmptyChartListener(ChartFragment fragment) {
        this.fragment = fragment;
    }
}
