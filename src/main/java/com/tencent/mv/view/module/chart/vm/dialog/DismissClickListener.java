/*
 * Click listener that dismisses the RuleDialog it was built with; RuleDialog attaches it to its
 * root layout.
 */
package com.tencent.mv.view.module.chart.vm.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RuleDialog dialog;

    DismissClickListener(RuleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
