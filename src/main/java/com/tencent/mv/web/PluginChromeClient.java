package com.tencent.mv.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.mobileqq.webviewplugin.WebViewPluginEngine;

/**
 * Chrome client of the web page: the page title goes to the title bar (and the default share
 * title), file choosers return through the fragment's request code 1, and a bridge url passed to
 * prompt() goes to the plugin engine like a navigation to it.
 */
class PluginChromeClient extends WebChromeClient {
    final WebViewFragment fragment;
    final WebViewPluginEngine engine;

    PluginChromeClient(WebViewFragment fragment, WebViewPluginEngine engine) {
        this.fragment = fragment;
        this.engine = engine;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title) && fragment.titleView != null) {
            fragment.titleView.setText(title);
            fragment.shareTitle = title;
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (engine.handleRequest(message)) {
            result.confirm();
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        fragment.uploadCallbackMulti = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), 1);
        return true;
    }
}
