/*
 * Handles the bottom delete bar of the favorites management screen: it notifies the fragment, then
 * opens an input popup.
 */
package com.tencent.mv.module.collection.presenter;

import android.view.Gravity;
import android.view.View;

import com.tencent.mv.view.module.favorites.popup.input.FavoritesInputPopup;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DeleteClickListener implements View.OnClickListener {
    final FavoritesManageFragment fragment;

    DeleteClickListener(FavoritesManageFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // The fragment hook runs before the popup is created and shown.
        fragment.onDeleteClick();
        FavoritesInputPopup pop = new FavoritesInputPopup(fragment.getContext());
        // Anchored to the root of the fragment's content view, so contentView must already be
        // built in onCreateView; Gravity.BOTTOM with zero offsets pins the popup to the bottom
        // edge.
        pop.showAtLocation(fragment.contentView.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
