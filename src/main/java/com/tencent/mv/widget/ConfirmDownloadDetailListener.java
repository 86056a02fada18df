package com.tencent.mv.widget;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;

class ConfirmDownloadDetailListener implements View.OnClickListener {

    /**
     * Reaches the VideoDownloadDialog through confirmListener.downloadClickListener.dialog, so the
     * flag and context are read at tap time, not at creation.
     */
    final DownloadConfirmListener confirmListener;

    ConfirmDownloadDetailListener(final DownloadConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        DetailProxy.getInstance().start();
        Bundle extras = new Bundle();
        extras.putBoolean("TO_DOWNLOAD_FROM_DETAIL_TAG",
                confirmListener.downloadClickListener.dialog.toDownloadFromDetail);
        ProfileProxyInterface.getInstance().openDownloadList(confirmListener.downloadClickListener.dialog.context,
                extras);
    }
}
