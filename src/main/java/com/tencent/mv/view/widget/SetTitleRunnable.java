/*
 * Applies a title to the action sheet when run, as posted by setTitle. Null or empty text clears
 * and hides the view; any other text is set and shown.
 */
package com.tencent.mv.view.widget;

import android.text.TextUtils;
import android.view.View;

class SetTitleRunnable implements Runnable {

    final ActionSheetDialog dialog;
    final String title;

    SetTitleRunnable(ActionSheetDialog dialog, String title) {
        this.dialog = dialog;
        this.title = title;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.title)) {
            dialog.titleView.setText("");
            dialog.titleView.setVisibility(View.GONE);
        } else {
            dialog.titleView.setText(this.title);
            dialog.titleView.setVisibility(View.VISIBLE);
        }
    }
}
