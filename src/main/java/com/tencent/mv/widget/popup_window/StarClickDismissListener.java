/*
 * Click wrapper that closes the star popup first, then runs the wrapped listener with the same
 * view.
 */
package com.tencent.mv.widget.popup_window;

import android.view.View;

class StarClickDismissListener implements View.OnClickListener {

    final StarSelectPopup popup;
    final View.OnClickListener clickListener;

    StarClickDismissListener(StarSelectPopup popup, View.OnClickListener listener) {
        this.popup = popup;
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // Called without a null check, so a listener must be supplied.
        clickListener.onClick(v);
    }
}
