/*
 * Allow-once button of VideoDownloadDialog's mobile-data prompt. It reports the click, calls
 * release on the download manager, then forwards the click to the wrapped listener. Unlike the
 * always-allow path, it leaves the download setting as it was.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;

class MobileDataOnceAllowListener implements DialogInterface.OnClickListener {

    final VideoDownloadDialog dialog;
    final DialogInterface.OnClickListener listener;

    MobileDataOnceAllowListener(final VideoDownloadDialog dialog,
                                final DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ReportUtils.reportClick("201", "118", "118013");
        MvDownloadManager.getInstance().release();
        listener.onClick(dialog, which);
    }
}
