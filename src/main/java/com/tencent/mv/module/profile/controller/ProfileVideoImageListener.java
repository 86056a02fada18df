/*
 * Image load listener for the profile video controller that acts only on failure, logging the
 * error code and URL and printing any attached exception, while the cancel, success and progress
 * callbacks do nothing.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;

class ProfileVideoImageListener implements ImageRequestListener {
    final ProfileVideoController owner;

    ProfileVideoImageListener(ProfileVideoController owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        // This line is logged under a fixed tag string, not one taken from the owning controller.
        QZoneLog.debug("MVMiniBarAdapter", "load image failed, reason:" + result.getErrorCode() + ", url:" + result.getUrl());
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
