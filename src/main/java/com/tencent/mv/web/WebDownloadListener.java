/*
 * Logs each download url and opens it with an ACTION_VIEW intent from the fragment's activity.
 * When the fragment has no activity, only the log happens.
 */
package com.tencent.mv.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.tencent.mv.common.util.log.QZoneLog;

/**
 * A download link on the page is handed to the system (browser or download app).
 */
class WebDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        QZoneLog.info(WebViewFragment.TAG, "download:" + url);
        if (fragment.getActivity() != null) {
            // startActivity throws when no app accepts the url. That failure, like any other here,
            // is only logged, so the page keeps running.
            try {
                fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                QZoneLog.error(WebViewFragment.TAG, "no activity for download " + url);
            }
        }
    }
}
