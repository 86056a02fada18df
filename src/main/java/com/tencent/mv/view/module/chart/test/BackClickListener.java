/*
 * Click handler that forwards any click to the back-press handling of the activity hosting the
 * owning fragment.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TestChartDetailVMFragment owner;

    BackClickListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().onBackPressed();
    }
}
