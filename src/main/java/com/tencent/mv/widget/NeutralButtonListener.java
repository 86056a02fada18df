package com.tencent.mv.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tells the builder's neutral listener about the click, then closes the dialog.
 */
class NeutralButtonListener implements View.OnClickListener {

    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    NeutralButtonListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }
}
