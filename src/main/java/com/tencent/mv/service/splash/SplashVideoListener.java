/*
 * Receives download callbacks for the splash video started by SplashManager. Only success is acted
 * on, by logging the saved path.
 */
package com.tencent.mv.service.splash;

import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SplashVideoListener implements DownloadListener {
    final SplashManager manager;
    SplashVideoListener(SplashManager manager) {
        this.manager = manager;
        // referencing the hack class keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onDownloadProgress(String url, long totalBytes, float progress) {
    }

    /**
     * Unlike the photo listener, this does not call saveDownloadState. splash_download_state
     * therefore stays false, and downloadStoredSplash starts the video again whenever a response
     * arrives without a URL.
     */
    @Override
    public void onDownloadSucceed(String url, DownloadResult result) {
        QZoneLog.debug(SplashManager.TAG, "splash video downloadsuccess!" + result.getPath());
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result) {
    }

    @Override
    public void onDownloadCanceled(String url) {
    }
}
