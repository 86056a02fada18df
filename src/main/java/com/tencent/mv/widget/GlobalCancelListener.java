/*
 * Handles the cancel button of GlobalActivityDialog's prompt: it reports the click, stops all
 * download tasks and finishes the dialog.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;

class GlobalCancelListener implements DialogInterface.OnClickListener {

    final GlobalActivityDialog dialog;

    GlobalCancelListener(final GlobalActivityDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog parameter shadows the field, so this.dialog is needed to reach
     * GlobalActivityDialog.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ReportUtils.reportClick("201", "118", "118015");
        MvDownloadManager.getInstance().stopAllTask();
        this.dialog.finish();
    }
}
