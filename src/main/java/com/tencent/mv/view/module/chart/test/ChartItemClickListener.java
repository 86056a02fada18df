/*
 * Item-click handler for the test chart list that opens the chart detail screen through the owning
 * fragment.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.mv.view.module.chart.vm.ItemClickListener;

class ChartItemClickListener implements ItemClickListener {
    final TestChartListFragment fragment;

    ChartItemClickListener(TestChartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        // Only the item at position 0 opens the detail; clicks at any other position do nothing.
        switch (position) {
            case 0:
                fragment.openChartDetail();
                break;
        }
    }
}
