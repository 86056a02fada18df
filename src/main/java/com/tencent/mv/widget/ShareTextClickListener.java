/*
 * On tap, opens the app detail for the stored text through AppStoreUtils, passing
 * GlobalActivityDialog as the first argument, and then finishes that dialog.
 */
package com.tencent.mv.widget;

import android.view.View;

import com.tencent.mv.common.util.AppStoreUtils;

class ShareTextClickListener implements View.OnClickListener {

    final GlobalActivityDialog dialog;
    final String text;

    ShareTextClickListener(final GlobalActivityDialog dialog,
                           final String text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        AppStoreUtils.openAppDetail(dialog, text);
        dialog.finish();
    }
}
