/*
 * Click listener that reloads the WebView it was built with; BlankViewPlugin puts it on the error
 * overlay.
 */
package com.tencent.mv.web.plugin;

import android.view.View;
import android.webkit.WebView;

class ReloadClickListener implements View.OnClickListener {
    private final WebView webView;
    final BlankViewPlugin plugin;

    ReloadClickListener(BlankViewPlugin plugin,WebView webView) {
        this.plugin = plugin;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.reload();
    }
}
