/*
 * Click handler that shows the rule dialog, creating it on the first click.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;

class ShowDialogClickListener implements View.OnClickListener {
    final TestChartDetailVMFragment owner;

    ShowDialogClickListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the fragment, so later clicks reuse the same instance instead of
        // building a new one.
        if (owner.dialog == null) {
            owner.dialog = new RuleDialog(owner.getContext());
        }
        owner.dialog.show();
    }
}
