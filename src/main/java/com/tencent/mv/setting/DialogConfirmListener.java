package com.tencent.mv.setting;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final SettingFragment page;

    DialogConfirmListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does nothing while the page has no logoutDialog; otherwise only calls getResultTarget.
        if (page.logoutDialog != null) {
            page.getResultTarget();
        }
    }

}
