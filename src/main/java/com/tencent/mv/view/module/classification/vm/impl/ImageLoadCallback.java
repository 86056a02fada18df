/*
 * Image request listener shared by the preload requests that PreloadTask issues. Only failures
 * produce output: the error code and URL are logged under the fragment's tag, and the stack trace
 * is printed when an error object is present.
 */
package com.tencent.mv.view.module.classification.vm.impl;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ImageLoadCallback implements ImageRequestListener {
    final MVLibraryDetailFragment fragment;

    ImageLoadCallback(MVLibraryDetailFragment fragment) {
        this.fragment = fragment;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoaded(ImageLoadResult task, boolean fromCache) {
    }

    @Override
    public void onProgress(ImageLoadResult task, float progress) {
    }

    @Override
    public void onCancelled(ImageLoadResult task) {
    }

    @Override
    public void onFailed(ImageLoadResult task) {
        QZoneLog.debug(MVLibraryDetailFragment.TAG, "load image failed, reason:" + task.getErrorCode() + ", url:" + task.getUrl());
        if (task != null && task.getError() != null) {
            task.getError().printStackTrace();
        }
    }
}
