package com.tencent.mv.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/**
 * The spinning "please wait" dialog shown while an action runs.
 */
public class LoadingDialogs {
    public static AlertDialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
