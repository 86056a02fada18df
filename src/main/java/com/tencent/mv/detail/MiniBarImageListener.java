/*
 * Image-load callback that MiniBarAdapter uses for cover requests. It acts only on failures,
 * logging the error code and URL under the tag MVMiniBarAdapter and printing the error's stack
 * trace when the result carries one. Cancel, load and progress events are ignored, so a loaded
 * cover is not applied to any view here.
 */
package com.tencent.mv.detail;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MiniBarImageListener implements ImageRequestListener {
    final MiniBarAdapter owner;

    MiniBarImageListener(MiniBarAdapter adapter) {
        this.owner = adapter;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onCancelled(ImageLoadResult result) {
        // do nothing
    }

    @Override
    public void onFailed(ImageLoadResult result) {
        QZoneLog.debug("MVMiniBarAdapter", "load image failed, reason:" + result.getErrorCode()
                + ", url:" + result.getUrl());
        if (result != null && result.getError() != null) {
            result.getError().printStackTrace();
        }
    }

    @Override
    public void onLoaded(ImageLoadResult result, boolean immediate) {
        // do nothing
    }

    @Override
    public void onProgress(ImageLoadResult result, float progress) {
        // do nothing
    }
}
