// Stand-in for the QQ WebView plugin SDK (not available): the page host that starts activities for plugins.
package com.tencent.mobileqq.webviewplugin;

import android.content.Intent;

public interface WebViewPluginContainer {
    int startActivityForResult(WebViewPlugin plugin, Intent intent, byte requestCode);
}
