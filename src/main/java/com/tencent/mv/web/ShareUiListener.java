package com.tencent.mv.web;

import com.tencent.app.resources.StringResIds;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ share callback of the web page: passes the outcome to the share proxy, 1 on success, 2 on
 * cancel or error.
 */
class ShareUiListener implements IUiListener {
    final WebViewFragment fragment;

    ShareUiListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object response) {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringResIds.errcode_success), 1);
    }

    @Override
    public void onError(UiError error) {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringResIds.errcode_failed), 2);
    }

    @Override
    public void onCancel() {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringResIds.errcode_cancel), 2);
    }
}
