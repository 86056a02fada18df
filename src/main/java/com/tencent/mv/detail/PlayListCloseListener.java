/*
 * Click handler for the play list's close button: it dismisses the popup, then sends a click
 * report with the fixed codes 201, 108 and 108207.
 */
package com.tencent.mv.detail;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayListCloseListener implements View.OnClickListener {
    final PlayListPopup owner;

    PlayListCloseListener(PlayListPopup popup) {
        this.owner = popup;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        ReportUtils.reportClick("201",
                "108",
                "108207");
    }
}
