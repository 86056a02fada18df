/*
 * Handles the album screen's back control by passing it to the host activity's back handling, so
 * it acts like the system back key.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumDetailBackClickListener
implements View.OnClickListener {
    final AlbumDetailFragment albumFragment;

    AlbumDetailBackClickListener(AlbumDetailFragment albumDetailFragment) {
        this.albumFragment = albumDetailFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so this needs the click to
        // arrive while the fragment is attached.
        this.albumFragment.getActivity().onBackPressed();
    }
}
