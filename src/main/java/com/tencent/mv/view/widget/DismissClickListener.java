/*
 * Dismisses the action sheet when its own inflated root view is tapped.
 */
package com.tencent.mv.view.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ActionSheetDialog dialog;

    DismissClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
