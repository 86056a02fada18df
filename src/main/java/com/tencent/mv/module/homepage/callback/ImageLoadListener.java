/*
 * Receives the results of the cover preload requests. Only failure does anything: it logs the
 * error code and URL and prints any stack trace, while the progress, cancel and load callbacks are
 * left empty.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;

class ImageLoadListener implements ImageRequestListener {
    final GroupDetailFragment fragment;

    ImageLoadListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug("MVMiniBarAdapter", "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        // A stack trace is printed only when the result carries an error object.
        if ((result != null) && (result.getError() != null)) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediate) {
    }


}
