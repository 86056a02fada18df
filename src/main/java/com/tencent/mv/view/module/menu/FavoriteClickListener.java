/*
 * Click handler that shows the menu fragment's collection dialog, creating it on the first click
 * and reusing it afterwards.
 */
package com.tencent.mv.view.module.menu;

import android.view.View;

import com.tencent.mv.view.module.collection.dialog.CollectionDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FavoriteClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    FavoriteClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cached on the fragment, so repeated clicks show one instance instead of
        // building a new one each time.
        if (fragment.dialog == null) {
            fragment.dialog = new CollectionDialog(fragment.getActivity());
        }
        fragment.dialog.show();
    }
}
