// Stand-in for the QQ WebView plugin SDK (not available): hears the web view scroll.
package com.tencent.mobileqq.webviewplugin;

public interface OnCustomScrollChangeListener {
    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
