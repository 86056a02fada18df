/*
 * Handles the edit button that WebViewFragment shows for page type 1. Only when the sign check
 * passes does it record a click report, build a report URL from the login data with the fragment's
 * applyNavigationMode, and open that URL. It then asks the Wns client to upload logs for the
 * current uid. When verifySign returns false, nothing else happens.
 */
package com.tencent.mv.web;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShareClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    ShareClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // verifySign receives the activity and the feedback_login string; the rest of the handler
        // runs only when it returns true.
        if (SignProxy.getInstance().verifySign(this.fragment.getActivity(), this.fragment.getResources().getString(StringIds.feedback_login))) {
            ReportUtils.reportClick("201", "119", "119009");
            // The URL carries encrypted login fields plus device and network details, and ends
            // with _wv=2.
            String reportUrl = this.fragment.applyNavigationMode();
            QZoneLog.info(WebViewFragment.TAG, "Openid:" + AppContext.getLoginHelper().getOpenId());
            QZoneLog.info(WebViewFragment.TAG, "ReportURL:" + reportUrl);
            WebProxyInterface.getInstance().openUrl(this.fragment.getActivity(), reportUrl, null);
            // The 86400000 argument is 24 hours in milliseconds and is passed next to the current
            // time; the other string arguments are empty and the callback is null.
            WnsClientHolder.getInstance().getWnsClient().uploadLog(AppContext.getLoginHelper().getUid(), "", "", System.currentTimeMillis(), 86400000L, "", null);
        }

    }
}
