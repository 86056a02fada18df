// Stand-in for the QQ WebView plugin SDK (not available): base of the app's page plugins. The engine hands a
// plugin the page's bridge calls (handleJsRequest) and page events (handleEvent: 0 loading,
// 1 finished, 2 error); callJs runs a page function with the given JS arguments.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

public class WebViewPlugin {
    protected static final String TAG = "WebViewPlugin";

    protected PluginRuntime PluginHost;
    WebViewPluginEngine engine;

    protected void onCreate() {
    }

    protected boolean handleJsRequest(String url, String callback, String method, String... args) {
        return false;
    }

    protected boolean handleEvent(String url, int type, Map<String, Object> info) {
        return false;
    }

    protected void onActivityResult(Intent intent, byte requestCode, int resultCode) {
    }

    public void callJs(String function, String... args) {
        if (TextUtils.isEmpty(function) || PluginHost == null) {
            return;
        }
        final WebView webView = PluginHost.getWebView();
        final String script = "javascript:" + function + "(" + TextUtils.join(",", args) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    /** Starts an activity for a plugin: the result code packs the plugin's index and its code. */
    public static int startPluginActivity(Activity activity, WebViewPlugin plugin, Intent intent, byte requestCode) {
        int index = plugin.engine == null ? -1 : plugin.engine.plugins.indexOf(plugin);
        if (index < 0) {
            return -1;
        }
        int code = ((index + 1) << 8) | (requestCode & 0xff);
        activity.startActivityForResult(intent, code);
        return code;
    }

    /** Returns whether the result belonged to one of the engine's plugins (and was handed to it). */
    public static boolean handleActivityResult(WebViewPluginEngine engine, int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (engine == null || index < 0 || index >= engine.plugins.size()) {
            return false;
        }
        engine.plugins.get(index).onActivityResult(data, (byte) requestCode, resultCode);
        return true;
    }
}
