/*
 * Queues the chosen spec for download, for the single video, the video list or both, using the
 * owning VideoDownloadDialog's data and file names. It then shows a TipsDialog with the result,
 * and tapping that tip leads on through ConfirmDownloadDetailListener.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

import com.tencent.mv.service.downloader.MvDownloadManager;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final DownloadClickListener downloadClickListener;
    final VideoSpecItemView specItem;

    DownloadConfirmListener(final DownloadClickListener downloadClickListener, final VideoSpecItemView item) {
        this.downloadClickListener = downloadClickListener;
        this.specItem = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // reason stays 0 unless a single video was downloaded. The list call's result is not read,
        // so a list-only download always shows the code-0 message.
        int reason = 0;
        if (downloadClickListener.dialog.video != null) {
            reason = MvDownloadManager.getInstance().downloadMV(downloadClickListener.dialog.video,
                    specItem.getSpecIndex(), downloadClickListener.dialog.fileNames);
        }
        if (downloadClickListener.dialog.videoList != null) {
            MvDownloadManager.getInstance().downloadMVList(downloadClickListener.dialog.videoList,
                    specItem.getSpecIndex(), downloadClickListener.dialog.fileNames);
        }
        TipsDialog toast = new TipsDialog(downloadClickListener.dialog.context);
        toast.setCanceledOnTouchOutside(true);
        toast.setTips(downloadClickListener.dialog.getResultMessage(reason),
                downloadClickListener.dialog.getWatchLabel());
        toast.setClickListener(new ConfirmDownloadDetailListener(this));
        toast.show();
    }
}
