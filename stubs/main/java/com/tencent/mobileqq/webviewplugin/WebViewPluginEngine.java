// Stand-in for the QQ WebView plugin SDK (not available): routes bridge calls from the page to the registered
// plugins. A bridge call is a navigation to
//   jsbridge://<namespace>/<method>?p=<arg>&p=<arg>...#<callback>
// and goes to handleJsRequest(url, callback, method, args) of the plugin of that namespace.
package com.tencent.mobileqq.webviewplugin;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewPluginEngine {
    public static final String SCHEME = "jsbridge";

    final List<WebViewPlugin> plugins = new ArrayList<>();
    private final Map<String, WebViewPlugin> byNamespace = new HashMap<>();
    private final PluginRuntime runtime;

    public WebViewPluginEngine(WebViewPluginConfig config, PluginRuntime runtime) {
        this.runtime = runtime;
    }

    public void insertPlugins(PluginInfo[] infos) {
        for (PluginInfo info : infos) {
            WebViewPlugin plugin;
            try {
                plugin = info.pluginClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create plugin " + info.pluginClass, e);
            }
            plugin.PluginHost = runtime;
            plugin.engine = this;
            plugins.add(plugin);
            byNamespace.put(info.namespace, plugin);
            plugin.onCreate();
        }
    }

    /** Returns whether url was a bridge call (then the page must not load it). */
    public boolean handleRequest(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        WebViewPlugin plugin = byNamespace.get(uri.getHost());
        List<String> segments = uri.getPathSegments();
        if (plugin != null && !segments.isEmpty()) {
            List<String> args = uri.getQueryParameters("p");
            plugin.handleJsRequest(url, uri.getFragment(), segments.get(0), args.toArray(new String[0]));
        }
        return true;
    }

    /** Hands a page event to the plugins until one takes it. */
    public boolean handleEvent(String url, int type, Map<String, Object> info) {
        for (WebViewPlugin plugin : new ArrayList<>(plugins)) {
            if (plugin.handleEvent(url, type, info)) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        plugins.clear();
        byNamespace.clear();
    }
}
