/*
 * CustomStarListener whose show and dismiss callbacks both do nothing; it only keeps a reference
 * to its owning fragment.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.popup_window.CustomStarListener;

class SendStarPopupAdapter implements CustomStarListener {
    final TestChartDetailVMFragment owner;

    SendStarPopupAdapter(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStarPopupShown() {
    }

    @Override
    public void onStarPopupDismissed() {
    }
}
