/*
 * Click listener for the recycler button that asks the menu fragment to open SampleFragment
 * through registerListeners.
 */
package com.tencent.mv.widget.ptr.example;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class OpenRecyclerClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    OpenRecyclerClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        // class reference that keeps this class out of dex pre-verification
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.registerListeners();
    }
}
