/*
 * Click listener for the Done button of the favorites edit screen; it forwards each click to
 * FavoritesEditFragment.onDoneClick without looking at the clicked view.
 */
package com.tencent.mv.module.collection.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EditActionClickListener implements View.OnClickListener {
    final FavoritesEditFragment fragment;

    EditActionClickListener(FavoritesEditFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.onDoneClick();
    }
}
