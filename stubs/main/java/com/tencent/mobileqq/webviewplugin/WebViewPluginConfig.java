// Stand-in for the QQ WebView plugin SDK (not available): engine settings (only the default one is used).
package com.tencent.mobileqq.webviewplugin;

public class WebViewPluginConfig {
    public static final WebViewPluginConfig DEFAULT = new WebViewPluginConfig();
}
