/*
 * Click handler that only sends a click report, and only when the fragment's setDetailRsp is
 * non-null; otherwise the click is ignored. It changes no view state.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReportClickListener
    implements android.view.View.OnClickListener
{

    final VideoDetailFragment detail;

    ReportClickListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        if (detail.setDetailRsp != null)
        {
            ReportUtils.reportClick("201", "112", "112005");
        }
    }
}
