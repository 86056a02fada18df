/*
 * Makes a tapped spec item the dialog's single selection. It first offers the view to the spec
 * listener, then clears the previously selected view and marks this one.
 */
package com.tencent.mv.widget;

import android.view.View;

class ItemSelectListener implements View.OnClickListener {

    final VideoDownloadDialog dialog;

    ItemSelectListener(final VideoDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
            if (dialog.dispatchSpecSelected(v)) {
            }

            // The selection moves whatever dispatchSpecSelected returned.
            if (dialog.selectedView != null) {
                dialog.selectedView.setSelected(false);
            }
            v.setSelected(true);
            dialog.selectedView = v;
    }

}
