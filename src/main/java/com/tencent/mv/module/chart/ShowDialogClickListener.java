package com.tencent.mv.module.chart;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;

/**
 * Info-button handler that reports the click and then shows the rule dialog.
 */
class ShowDialogClickListener implements View.OnClickListener {
    final ChartFragment fragment;

    ShowDialogClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ReportUtils.reportClick("201", "128", "128001");

        // The dialog is created on the first click, stored on the fragment, and reused on later
        // clicks.
        if (fragment.shareDialog == null) {
            fragment.shareDialog = new RuleDialog(fragment.getContext());
        }
        fragment.shareDialog.show();
    }
}
