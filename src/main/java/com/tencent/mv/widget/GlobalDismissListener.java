/*
 * Finishes GlobalActivityDialog on a view tap and stores the current time in TinAppConfig as the
 * new-version ignore time.
 */
package com.tencent.mv.widget;

import android.view.View;

import com.tencent.mv.common.TinAppConfig;

class GlobalDismissListener implements View.OnClickListener {

    final GlobalActivityDialog dialog;

    GlobalDismissListener(final GlobalActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
        TinAppConfig.setNewVersionIgnoreTime(System.currentTimeMillis());
    }
}
