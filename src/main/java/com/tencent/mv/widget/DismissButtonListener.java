package com.tencent.mv.widget;

import android.view.View;

/**
 * Closes the dialog; used for a cancel button that has no listener.
 */
class DismissButtonListener implements View.OnClickListener {

    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    DismissButtonListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
