/*
 * Star selection listener bound to one item position; it forwards the chosen star count to the
 * presenter.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.popup_window.StarSelectListener;

class StarRankListener implements StarSelectListener {
    final TestChartDetailVMFragment owner;
    /**
     * Fixed when the listener is built, so each item needs its own listener instance.
     */
    final int position;

    StarRankListener(TestChartDetailVMFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onStarSelected(int star, int[] location) {
        // The range is set before exposure is reported, both with the same position and star;
        // location is not used.
        owner.presenter.setRange(position, star);
        owner.presenter.reportExposure(position, star);
    }
}
