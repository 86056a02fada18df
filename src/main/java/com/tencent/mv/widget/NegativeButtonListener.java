package com.tencent.mv.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tells the builder's negative listener about the click, then closes the dialog.
 */
class NegativeButtonListener implements View.OnClickListener {

    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    NegativeButtonListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }
}
