/*
 * Opens this app's store detail page. When the given URL equals the configured web detail URL, it
 * first tries a view intent built from a configured scheme prefix plus the package name. If no
 * activity handles that intent, it dispatches the web URL through the app's intent manager
 * instead. Any other URL is dispatched directly. Both URLs are rebuilt from config on every call.
 */
package com.tencent.mv.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class AppStoreUtils {
    public AppStoreUtils() {
        // class reference for the dalvik no-verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * 跳到应用商店
     */
    public static void openAppDetail(Context context, String url) {
        // The match is exact string equality with the freshly built web URL, so a URL carrying an
        // extra query parameter takes the plain dispatch branch.
        if (getWebDetailUrl().equals(url)) {
            try {
                openYybDetail(context);
            } catch (ActivityNotFoundException e) {
                // 跳转失败跳到Web页面
                AppContext.getIntentManager().dispatchUrl(context, getWebDetailUrl());
            }
        } else {
            AppContext.getIntentManager().dispatchUrl(context, url);
        }
    }

    private static void openYybDetail(Context context) {
        try {
            Uri uri = Uri.parse(getYybSchemaUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 跳转失败跳到Web页面
            AppContext.getIntentManager().dispatchUrl(context, getWebDetailUrl());
        }
    }
    
    private static String getYybSchemaUrl() {
        return AppContext.getConfigManager().getString(
                "AppConfig",
                "YYBSchemaUrl",
                "tmast://appdetails?pname=")
                + AppContext.getApplication().getPackageName();
    }
    
    private static String getWebDetailUrl() {
        return AppContext.getConfigManager().getString(
                "AppConfig",
                "AppUpgradeWebUrl",
                "http://a.app.qq.com/o/dom/detail/index.jsp?pkgname=")
                + AppContext.getApplication().getPackageName();
    }
}
