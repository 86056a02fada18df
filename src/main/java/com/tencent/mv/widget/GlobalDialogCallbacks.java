/*
 * Adapts DialogManager to GlobalActivityDialog. Creating a managed dialog is delegated to its
 * createDialog. Preparing one runs DialogManager's own step first and then its prepareDialog. The
 * activity argument of each callback is not used.
 */
package com.tencent.mv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.tencent.component.app.DialogManager;

class GlobalDialogCallbacks extends DialogManager {

    final GlobalActivityDialog dialog;

    GlobalDialogCallbacks(final GlobalActivityDialog dialog,
                          final Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    protected Dialog onCreateDialog(Activity activity, int id, Bundle args) {
        return dialog.createDialog(id, args);
    }

    @Override
    protected void onPrepareDialog(Activity activity, int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(activity, id, dialog, args);
        this.dialog.prepareDialog(id, dialog, args);
    }
}
