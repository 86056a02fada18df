package com.tencent.mv.widget;

import android.content.DialogInterface;
import android.view.View;

/**
 * Tells the builder's positive listener about the click, then closes the dialog.
 */
class PositiveButtonListener implements View.OnClickListener {

    final AlertDialogBuilder builder;
    final TinAlertDialog dialog;

    PositiveButtonListener(AlertDialogBuilder builder, TinAlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
