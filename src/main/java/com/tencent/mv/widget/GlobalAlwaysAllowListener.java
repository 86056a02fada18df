/*
 * Handles the always-allow button of GlobalActivityDialog's prompt. After reporting the click it
 * writes 0 to the download setting, resumes downloads and finishes the activity dialog.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;

class GlobalAlwaysAllowListener implements DialogInterface.OnClickListener {

    final GlobalActivityDialog dialog;
    final String url;

    GlobalAlwaysAllowListener(final GlobalActivityDialog dialog,
                              final String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ReportUtils.reportClick("201", "118", "118014");
        TinAppConfig.setDownloadSetting(0);
        // A null or empty url resumes every task with startAllTask(false). Any other url is passed
        // to startTaskById as the task id.
        if (url == null || url.isEmpty()) {
            MvDownloadManager.getInstance().startAllTask(false);
        } else {
            MvDownloadManager.getInstance().startTaskById(url);
        }
        this.dialog.finish();
    }
}
