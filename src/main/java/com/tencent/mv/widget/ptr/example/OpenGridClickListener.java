/*
 * Click listener for the grid button that asks the menu fragment to open the grid demo through
 * isVisibleToUser.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class OpenGridClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    OpenGridClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.isVisibleToUser();
    }
}
