/*
 * Always-allow button of VideoDownloadDialog's mobile-data prompt. It reports the click, writes 0
 * to the download setting, then runs the wrapped listener, which is the DownloadConfirmListener
 * passed by showMobileDataDialog.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.report.ReportUtils;

class MobileDataAlwaysAllowListener implements DialogInterface.OnClickListener {

    final VideoDownloadDialog dialog;
    final DialogInterface.OnClickListener listener;

    MobileDataAlwaysAllowListener(final VideoDownloadDialog dialog,
                                  final DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ReportUtils.reportClick("201", "118", "118014");
        // 0 differs from the value 1 that DownloadClickListener checks before showing the prompt.
        TinAppConfig.setDownloadSetting(0);
        this.listener.onClick(dialog, which);
    }
}
