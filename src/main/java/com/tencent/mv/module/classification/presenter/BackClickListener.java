/*
 * Sends a tap to the hosting activity's back handling for a LibraryDetailFragment.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener {
    final LibraryDetailFragment presenter;

    BackClickListener(LibraryDetailFragment presenter) {
        this.presenter = presenter;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is dereferenced directly, so this needs the fragment to still be attached.
        presenter.getActivity().onBackPressed();
    }
}
