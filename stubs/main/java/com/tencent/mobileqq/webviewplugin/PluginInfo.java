// Stand-in for the QQ WebView plugin SDK (not available): a plugin class and the namespace its bridge calls use.
package com.tencent.mobileqq.webviewplugin;

public class PluginInfo {
    public final Class<? extends WebViewPlugin> pluginClass;
    public final String namespace;
    public final String name;
    public final String version;

    public PluginInfo(Class<? extends WebViewPlugin> pluginClass, String namespace, String name, String version) {
        this.pluginClass = pluginClass;
        this.namespace = namespace;
        this.name = name;
        this.version = version;
    }
}
