/*
 * An image request listener whose callbacks all do nothing; VideoListAdapter passes it with every
 * cover preload request.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoListNoOpListener implements ImageRequestListener {
    final VideoListAdapter adapter;

    VideoListNoOpListener(VideoListAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    /**
     * Every outcome is ignored, so a failed or cancelled preload goes unnoticed by the adapter.
     */
    @Override
    public void onProgress(ImageLoadResult imageLoadRequest, float v) {
    }

    @Override
    public void onLoaded(ImageLoadResult imageLoadRequest, boolean b) {
    }

    @Override
    public void onFailed(ImageLoadResult imageLoadRequest) {
    }

    @Override
    public void onCancelled(ImageLoadResult imageLoadRequest) {
    }
}
