/*
 * The action sheet installs this on its cancel button by default; it simply dismisses the dialog.
 */
package com.tencent.mv.view.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ActionSheetDialog dialog;

    CancelClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
