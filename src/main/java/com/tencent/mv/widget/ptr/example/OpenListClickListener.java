/*
 * Click listener for the list button that asks the menu fragment to open the list demo through
 * refreshVisibility.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class OpenListClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    OpenListClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshVisibility();
    }
}
