/*
 * Runs when the dialog's download button is tapped. It wraps the selected spec item in a
 * DownloadConfirmListener and either runs it at once or hands it to the mobile-data prompt. It
 * then notifies any external listener and dismisses the dialog.
 */
package com.tencent.mv.widget;

import android.view.View;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.service.downloader.MvDownloadManager;

class DownloadClickListener implements View.OnClickListener {

    final VideoDownloadDialog dialog;

    DownloadClickListener(final VideoDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.selectedView != null && dialog.selectedView instanceof VideoSpecItemView) {
            VideoSpecItemView selectedItem = (VideoSpecItemView) dialog.selectedView;
            final DownloadConfirmListener listener = new DownloadConfirmListener(this,
                    selectedItem);
            // The prompt appears only when three things hold: the download manager reports active,
            // Wi-Fi is not connected, and the download setting equals 1. Otherwise the confirm
            // listener is called directly with a null dialog and which 0, and it ignores both.
            if (MvDownloadManager.getInstance().isActive()
                    && !NetworkUtils.isWifiConnected(AppContext.getApplication())
                    && TinAppConfig.getDownloadSetting() == 1) {
                dialog.showMobileDataDialog(listener);
            } else {
                listener.onClick(null, 0);
            }
        }

        // These steps run whether or not a spec was selected, and before the user has answered any
        // mobile-data prompt.
        if (dialog.externalClickListener != null) {
            dialog.externalClickListener.onClick(v);
        }

        dialog.dismiss();
    }
}
