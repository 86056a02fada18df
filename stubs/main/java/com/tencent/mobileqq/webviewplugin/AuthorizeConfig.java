// Stand-in for the QQ WebView plugin SDK (not available): the app's bridge authorisation settings class is
// registered here.
package com.tencent.mobileqq.webviewplugin;

public class AuthorizeConfig {
    static Class<? extends AuthorizeConfig> configClass = AuthorizeConfig.class;

    public static void setClass(Class<? extends AuthorizeConfig> clazz) {
        configClass = clazz;
    }
}
