/*
 * Cancel button of VideoDownloadDialog's mobile-data prompt. It only reports the click, so the
 * pending DownloadConfirmListener never runs and nothing is queued.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.report.ReportUtils;

class MobileDataCancelListener implements DialogInterface.OnClickListener {

    final VideoDownloadDialog dialog;

    MobileDataCancelListener(final VideoDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ReportUtils.reportClick("201", "118", "118015");
    }
}
