/*
 * Image request listener for the detail fragment that reacts only to failures. It logs the error
 * code and URL under the fragment's tag and prints any attached throwable. The cancel, load and
 * progress callbacks do nothing.
 */
package com.tencent.mv.detail;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ImageLoadCallback implements ImageRequestListener {
    final VideoDetailFragment detail;

    ImageLoadCallback(VideoDetailFragment detail) {
        this.detail = detail;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCancelled(ImageLoadResult imageLoadResult) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug(VideoDetailFragment.TAG, "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        // The stack trace is printed only when the result carries an error object.
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onLoaded(ImageLoadResult imageLoadResult, boolean b) {
    }

    @Override
    public void onProgress(ImageLoadResult imageLoadResult, float v) {
    }
}
