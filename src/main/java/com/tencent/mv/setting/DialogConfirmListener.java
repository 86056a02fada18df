/*
 * Dialog button handler whose only effect is closing the owning SettingFragment's exit dialog; the
 * dialog and button index it receives are not used.
 */
package com.tencent.mv.setting;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final SettingFragment page;

    DialogConfirmListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the exit dialog, if one was built.
        if (page.exitDialog != null) {
            page.dismissExitDialog();
        }
    }

}
