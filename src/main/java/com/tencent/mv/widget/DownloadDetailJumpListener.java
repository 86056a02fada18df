package com.tencent.mv.widget;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;

/**
 * Performs the same jump as ConfirmDownloadDetailListener, but reads the flag directly from the
 * dialog, for the toast shown by bindVideoList.
 */
class DownloadDetailJumpListener implements View.OnClickListener {

    final VideoDownloadDialog dialog;

    DownloadDetailJumpListener(final VideoDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DetailProxy.getInstance().start();
        Bundle extras = new Bundle();
        extras.putBoolean("TO_DOWNLOAD_FROM_DETAIL_TAG",
                dialog.toDownloadFromDetail);
        ProfileProxyInterface.getInstance().openDownloadList(dialog.context,
                extras);
    }
}
