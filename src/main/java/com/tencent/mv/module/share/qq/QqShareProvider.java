/*
 * Adapts the share proxy interface to concrete share channels by guarding each call with an
 * availability check and delegating to ShareUtils. The QQ, Qzone and WeChat entry points check for
 * the matching app first. When it is missing they show a toast and return false or null; otherwise
 * they return what the ShareUtils call reports. The Qzone entry point chooses between an intent
 * into the Qzone app and the QQ SDK, based on a config flag and on what is installed, and reports
 * a field map only after a successful start. Result toasts are built from a custom view on the
 * application context.
 */
package com.tencent.mv.module.share.qq;

import GARNERIX.Share;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.module.share.util.ShareUtils;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.widget.ToastView;
import com.tencent.mv.widget.more_menu.MenuMarker;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;

import java.util.HashMap;
import java.util.Map;

public class QqShareProvider extends ShareProxyInterface {
    public QqShareProvider() {
        // reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public boolean isQqAvailable(Context context) {
        return ShareUtils.isQqLoggedIn(context);
    }

    public boolean isQzoneAvailable(Context context) {
        return ShareUtils.isQzoneInstalled(context);
    }

    public boolean isWxAvailable(Context context) {
        return ShareUtils.isWxAvailable(context);
    }

    @Override
    public boolean shareFromMenu(Activity activity, View view, Share share, MenuMarker menuMaker, Map<Integer, String> reportMap) {
        // Menu shares go to the Sina path, and this method answers true whatever shareToSina
        // returns.
        ShareUtils.shareToSina(activity, view, share, menuMaker, reportMap);
        return true;
    }

    @Override
    public boolean shareToQq(Activity activity, Share share, IUiListener listener) {
        boolean result;
        // Availability is whatever QqAuthManager reports through ShareUtils.isQqLoggedIn; on false
        // a toast is shown and no share is attempted.
        if(!this.isQqAvailable(activity)) {
            ToastUtils.show(activity, "你还没有安装QQ哦");
            result = false;
        } else {
            // true means only that the SDK call was made: ShareUtils.shareToQq can still return
            // early on an incomplete share or a missing body 1, and any outcome reaches only the
            // listener.
            ShareUtils.shareToQq(activity, share, listener);
            result = true;
        }

        return result;
    }

    @Override
    public boolean shareToQqWithExtras(Activity activity, Share share, IUiListener listener, Map<Integer, String> paramsMap) {
        boolean result = false;
        // Config value "1" (default "0") forces the QQ SDK route; any other value prefers the
        // Qzone app intent whenever Qzone is installed.
        if(ConfigStore.getInstance().getConfig("MvShareConfig", "ShareQzoneType", "0").equals("1")) {

            if (isQqAvailable(activity)) {
                result = true;//share through QQ, no need to check qzone is installed
                ShareUtils.shareToQzoneSdk(activity, share, listener);
            } else {
                ToastUtils.show(activity, "你还没有安装QQ哦");
            }
        } else if (isQzoneAvailable(activity)) {//use share2qzone we must make sure that qzone has installed
            // The intent route returns false when the share data is incomplete or starting the
            // activity throws. The SDK route is then tried if QQ is present; if it is not, result
            // stays false and no toast is shown.
            result = ShareUtils.shareToQzoneIntent(activity, share, listener, 990);
            if(!result) {
                if(isQqAvailable(activity)) {
                    ShareUtils.shareToQzoneSdk(activity, share, listener);
                    result = true;
                }
            }
        } else {
            if(isQqAvailable(activity)) {
                result = true;//share through QQ, no need to check qzone is installed
                ShareUtils.shareToQzoneSdk(activity, share, listener);
            } else {
                // Reached only when neither Qzone nor QQ is available.
                ToastUtils.show(activity, "你还没有安装QQ空间哦");
            }
        }

        if (result && paramsMap != null) {
            // Copies the caller's map, so adding keys 2 and 4 leaves the caller's map unchanged;
            // entries already under those keys are overwritten in the copy.
            Map<Integer, String> reportParams = new HashMap<Integer, String>();
            reportParams.putAll(paramsMap);
            reportParams.put(2, "402");
            reportParams.put(4, "402003");
            ReportUtils.reportFields(reportParams);
        }

        return result;
    }

    @Override
    public String buildShareText(Context context, Share share, Drawable drawable) {
        String transaction;
        // Returns the WeChat transaction id from a session share, or null when WeChat is
        // unavailable, ShareUtils rejects the share or sendReq fails.
        if(!this.isWxAvailable(context)) {
            ToastUtils.show(context, "你还没有安装微信哦");
            transaction = null;
        } else {
            transaction = ShareUtils.shareToWxSession(context, share, drawable);
        }

        return transaction;
    }

    @Override
    public String buildShareUrl(Context context, Share share, Drawable drawable) {
        String transaction;
        // Same guard as buildShareText, but the request goes through the timeline sender.
        if(!this.isWxAvailable(context)) {
            ToastUtils.show(context, "你还没有安装微信哦");
            transaction = null;
        } else {
            transaction = ShareUtils.shareToWxTimeline(context, share, drawable);
        }

        return transaction;
    }

    @Override
    public void onShareResult(String toastMsg, int icon) {
        // Uses the application context, so showing the toast needs no activity; the custom view
        // carries the message and icon, and the Toast only positions it and shows it for the long
        // duration.
        ToastView toastView = new ToastView(AppContext.getApplication());
        toastView.showToast(toastMsg, icon);
        Toast toast = new Toast(AppContext.getApplication());
        toast.setGravity(17, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }
}
