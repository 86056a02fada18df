package com.tencent.mv.view.module.chart.test;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TestChartDetailVMActivity2 owner;

    BackClickListener(TestChartDetailVMActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed, so the activity's normal back handling applies.
        owner.getActivity().onBackPressed();
    }
}
