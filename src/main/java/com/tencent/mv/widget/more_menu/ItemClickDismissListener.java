/*
 * Shared by every item view of an MvGridMenu: it forwards the click and dismisses the dialog only
 * when the item listener returns true.
 */
package com.tencent.mv.widget.more_menu;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickDismissListener implements View.OnClickListener {

    final MvGridMenu menu;

    ItemClickDismissListener(MvGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // This is false when no menu listener is set, so the dialog stays open.
        if (menu.notifyItemClick(v)) {
            menu.dismiss();
        }
    }
}
