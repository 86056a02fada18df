/*
 * Switches the download list in and out of edit mode on each click by calling the fragment's
 * toggleEditMode.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReloadClickListener
implements View.OnClickListener {
    final DownloadListFragment profileFragment;

    ReloadClickListener(DownloadListFragment downloadListFragment) {
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        this.profileFragment.toggleEditMode();
    }
}
