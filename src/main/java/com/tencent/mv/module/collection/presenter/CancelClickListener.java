/*
 * Click listener that closes the favorites management screen by calling finish on the
 * FavoritesManageFragment it was built with.
 */
package com.tencent.mv.module.collection.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CancelClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; while a view holds this listener, the listener keeps the
     * fragment reachable.
     */
    final FavoritesManageFragment fragment;

    CancelClickListener(FavoritesManageFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
