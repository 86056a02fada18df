/*
 * Click listener that calls cancel on the MoreGridMenu it was built with, whichever view was
 * clicked.
 */
package com.tencent.mv.widget.more_menu;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CancelClickListener implements View.OnClickListener {

    final MoreGridMenu menu;

    CancelClickListener(MoreGridMenu menu) {
        this.menu = menu;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        menu.cancel();
    }
}
