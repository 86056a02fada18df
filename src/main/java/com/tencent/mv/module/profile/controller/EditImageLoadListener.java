/*
 * Image load listener for the edit fragment that only acts on failure: it logs the error code and
 * URL under the fragment's tag and prints any attached stack trace, while the cancel, success and
 * progress callbacks do nothing.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;

class EditImageLoadListener implements ImageRequestListener {
    final MVEditFragment fragment;

    EditImageLoadListener(MVEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug(MVEditFragment.TAG, "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
        // The stack trace is printed only when the result carries an exception object.
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediate) {
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {
    }
}
