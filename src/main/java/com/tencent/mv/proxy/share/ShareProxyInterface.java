/*
 * Static holder for the sharing implementation, set with setInstance and fetched with getInstance,
 * which throws a RuntimeException when nothing is registered. The abstract methods build share
 * text and URLs from a Share and a Drawable, share to QQ with an IUiListener callback, share from
 * a menu tied to a View, and take results back through onShareResult.
 */
package com.tencent.mv.proxy.share;

import GARNERIX.Share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.mv.widget.more_menu.MenuMarker;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;

import java.util.Map;

public abstract class ShareProxyInterface {
    private static ShareProxyInterface instance = null;

    public ShareProxyInterface() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void setInstance(ShareProxyInterface shareProxyInterface) {
        instance = shareProxyInterface;
    }

    public static ShareProxyInterface getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Ext ShareProxyInterface 没有初始化！！！");
    }

    public abstract String buildShareText(Context context, Share share, Drawable drawable);

    /**
     * Receives a share outcome as a target name plus an integer result code whose values the
     * implementation defines.
     */
    public abstract void onShareResult(String target, int result);

    public abstract boolean shareToQq(Activity activity, Share share, IUiListener iUiListener);

    /**
     * Like shareToQq that also carries an integer-keyed string map.
     */
    public abstract boolean shareToQqWithExtras(Activity activity, Share share, IUiListener iUiListener, Map<Integer, String> map);

    public abstract boolean shareFromMenu(Activity activity, View view, Share share, MenuMarker menuMarker, Map<Integer, String> map);

    public abstract String buildShareUrl(Context context, Share share, Drawable drawable);
}
