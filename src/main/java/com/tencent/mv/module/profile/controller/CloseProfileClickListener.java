/*
 * Closes the download list screen through the activity's back handling. If the fragment was opened
 * from the detail screen and the player is playing, it pauses playback first.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CloseProfileClickListener
implements View.OnClickListener {
    final DownloadListFragment profileFragment;

    CloseProfileClickListener(DownloadListFragment downloadListFragment) {
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // Playback is left alone unless both conditions hold.
        if (this.profileFragment.fromDetail && DetailProxy.getInstance().isPlaying()) {
            DetailProxy.getInstance().pause();
        }
        this.profileFragment.getActivity().onBackPressed();
    }
}
