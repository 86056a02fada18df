/*
 * Adapts the component downloader's listener interface to the image loader's DownloadListener.
 * Each event is forwarded with the URL the caller asked for, and success is turned into a numeric
 * result code. DownloadManager creates one per request, keeps it as the cancel token, and reads
 * url, urls, highPriority and callback back from it.
 */
package com.tencent.mv.common.download;

import com.tencent.component.imageloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

final class DownloadCallback implements com.tencent.component.network.downloader.DownloadListener
{
    /**
     * Points at this object only when a listener exists; with no listener it is null, so the
     * downloader is handed no callback at all.
     */
    final com.tencent.component.network.downloader.DownloadListener callback;
    final boolean highPriority;
    final DownloadListener listener;
    final String url;
    final String[] urls;
    
    DownloadCallback(final String url, final String[] urls, final boolean highPriority, final DownloadListener listener) {
        this.url = url;
        this.urls = urls;
        this.highPriority = highPriority;
        this.listener = listener;
        DownloadCallback callback;
        if (listener != null) {
            callback = this;
        }
        else {
            callback = null;
        }
        this.callback = callback;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public void onDownloadCanceled(final String downloadUrl) {
    }
    
    @Override
    public void onDownloadProgress(final String downloadUrl, final long totalSize, final float progress) {
        if (this.listener != null) {
            // Reports this.url rather than downloadUrl, so the listener always sees the URL it
            // requested.
            this.listener.onProgress(this.url, totalSize, progress);
        }
    }
    
    @Override
    public void onDownloadFailed(final String downloadUrl, final DownloadResult downloadResult) {
        if (this.listener != null) {
            this.listener.onFailed(this.url);
        }
    }
    
    @Override
    public void onDownloadSucceed(final String downloadUrl, final DownloadResult downloadResult) {
        if (this.listener != null) {
            long resultCode;
            // The code is 0 only when a result is present and its status says succeed; a null
            // result or a failed status gives -1.
            if (downloadResult != null && downloadResult.getStatus().succeed) {
                resultCode = 0L;
            }
            else {
                resultCode = -1L;
            }
            this.listener.onCompleted(this.url, resultCode);
        }
    }
}
