// Stand-in for the QQ WebView plugin SDK (not available): the WebViewClient that hands bridge calls and page
// events (0 loading, 1 finished, 2 error) to the plugin engine.
package com.tencent.mobileqq.webviewplugin;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PluginWebViewClient extends WebViewClient {
    protected final WebViewPluginEngine engine;

    public PluginWebViewClient(WebViewPluginEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return engine.handleRequest(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        engine.handleEvent(url, 0, null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        engine.handleEvent(url, 1, null);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        engine.handleEvent(failingUrl, 2, null);
    }
}
