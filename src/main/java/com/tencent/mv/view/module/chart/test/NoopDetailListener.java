/*
 * ChartFilter implementation that only keeps a reference to its owning fragment.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.ChartFilter;

class NoopDetailListener implements ChartFilter {
    final TestChartDetailVMFragment owner;

    NoopDetailListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }
}
