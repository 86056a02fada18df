/*
 * Click listener for the edit screen's left toolbar button: each click finishes the
 * FavoritesEditFragment given to the constructor, which wires it in registerListeners.
 */
package com.tencent.mv.module.collection.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CloseClickListener implements View.OnClickListener {
    final FavoritesEditFragment fragment;

    CloseClickListener(FavoritesEditFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
