// Stand-in for the QQ WebView plugin SDK (not available): what a plugin works on: the page's WebView and its
// activity.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.webkit.WebView;

public class PluginRuntime {
    private final WebView webView;
    private final Activity activity;

    public PluginRuntime(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public WebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        return activity;
    }
}
