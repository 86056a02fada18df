/*
 * Share result callback that only forwards the outcome to ShareProxyInterface: a localized success
 * message with code 1, or a cancel or failure message with code 2. Unlike ShareReportListener, it
 * sends no report about the video. The class and its constructor are public, so code outside this
 * package can create it.
 */
package com.tencent.mv.detail;

import com.tencent.app.resources.R;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareToastListener
    implements IUiListener
{

    final VideoDetailFragment detail;

    public ShareToastListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCancel()
    {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(com.tencent.app.resources.StringResIds.errcode_cancel), 2);
    }

    @Override
    public void onComplete(Object obj)
    {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(com.tencent.app.resources.StringResIds.errcode_success), 1);
    }

    @Override
    public void onError(UiError error)
    {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(com.tencent.app.resources.StringResIds.errcode_failed), 2);
    }
}
