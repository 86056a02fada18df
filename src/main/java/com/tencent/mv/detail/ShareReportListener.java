/*
 * Share result callback. On success it records the share for the current video through ReportUtils
 * and sends a click report with type, title and id. In every case it passes a localized result
 * string and a code to ShareProxyInterface. Success passes code 1; cancel and error both pass 2
 * with different messages.
 */
package com.tencent.mv.detail;

import com.tencent.app.resources.R;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareReportListener
    implements IUiListener
{

    final VideoDetailFragment detail;

    ShareReportListener(VideoDetailFragment fragment)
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
        // Reporting is skipped when no video is loaded, but the success result is still forwarded.
        if (detail.video != null)
        {
            ReportUtils.reportVideoShared(detail.video);
            // statsParams is shared, so it is cleared before this report's keys are added.
            detail.statsParams.clear();
            detail.statsParams.put(Integer.valueOf(27), "MV");
            detail.statsParams.put(Integer.valueOf(28), detail.video.title);
            // Appending to an empty string turns the id into its text form, e.g. 1024 becomes
            // "1024".
            detail.statsParams.put(Integer.valueOf(29), (new StringBuilder()).append("").append(detail.video.videoId).toString());
            ReportUtils.reportClick("402", "110", "402004", detail.statsParams);
        }
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(com.tencent.app.resources.StringResIds.errcode_success), 1);
    }

    @Override
    public void onError(UiError error)
    {
        ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(com.tencent.app.resources.StringResIds.errcode_failed), 2);
    }
}
