/*
 * An image request listener whose callbacks all do nothing; ArtistAlbumAdapter gives it to every
 * cover preload request.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistAlbumNoOpListener implements ImageRequestListener {
    final ArtistAlbumAdapter adapter;

    ArtistAlbumNoOpListener(ArtistAlbumAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    /**
     * Progress, load, failure and cancellation are all ignored, so the adapter never learns
     * whether a preload succeeded.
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
