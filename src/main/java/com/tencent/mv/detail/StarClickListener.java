/*
 * Click handler that sends a click report, calls DetailProxy's start, and then opens the same star
 * account web page as the tips dialog link; unlike that link, it leaves the dialog alone.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.app.resources.R;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.web.WebProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarClickListener
    implements android.view.View.OnClickListener
{

    final VideoDetailFragment detail;

    StarClickListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // The three steps run in order with no checks, so both proxy instances must be available.
        ReportUtils.reportClick("201", "109", "109021");
        DetailProxy.getInstance().start();
        WebProxyInterface.getInstance().openUrl(detail.getContext(), detail.getResources().getString(com.tencent.app.resources.StringResIds.h5_star_account));
    }
}
