/*
 * Finishes GlobalActivityDialog when a dialog button bound to this listener is clicked, ignoring
 * which button it was and the DialogInterface passed in.
 */
package com.tencent.mv.widget;

import android.content.DialogInterface;

class GlobalDialogDismissListener implements DialogInterface.OnClickListener {

    final GlobalActivityDialog dialog;

    GlobalDialogDismissListener(final GlobalActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.finish();
    }
}
