/*
 * Minimal QQ SDK callback that ignores completion and cancellation and only logs errors under the
 * ShareUtils tag, so a share started with it gives the caller no result.
 */
package com.tencent.mv.module.share.util;

import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqShareListener implements IUiListener {

    QqShareListener() {
        // reference used by the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError e) {
        // A null UiError is skipped rather than logged.
        if (e != null) {
            LegacyLogUtils.d("ShareUtils", "error occurs when share to qq, code:" + e.errorCode + ", msg:" + e.errorMessage);
        }
    }

    @Override
    public void onCancel() {
    }
}
