/*
 * Sends clicks on the library list view's left button to the hosting activity's onBackPressed, as
 * CategoryBackClickListener does for the category screen.
 */
package com.tencent.mv.module.classification.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LibraryBackClickListener implements View.OnClickListener {
    final LibraryFragment owner;

    LibraryBackClickListener(LibraryFragment libraryFragment) {
        this.owner = libraryFragment;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        this.owner.getActivity().onBackPressed();
    }
}
