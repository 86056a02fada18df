/*
 * Reports star popup events without changing any state: one click code when the custom option is
 * chosen and another when the popup is dismissed.
 */
package com.tencent.mv.detail;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.widget.popup_window.StarPopupCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopupReportListener
    implements StarPopupCallback
{

    final VideoDetailFragment detail;

    PopupReportListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Both callbacks send the same first two report arguments and differ only in the third.
     */
    @Override
    public void onCustomClicked()
    {
        ReportUtils.reportClick("201", "109", "109019");
    }

    @Override
    public void onPopupDismissed()
    {
        ReportUtils.reportClick("201", "109", "109017");
    }
}
