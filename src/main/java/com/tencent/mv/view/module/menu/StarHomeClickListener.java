/*
 * Click handler that opens the artist detail screen as a tab through the shared tab launcher
 * singleton, with null arguments.
 */
package com.tencent.mv.view.module.menu;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.profile.test.ArtistDetailFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarHomeClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    StarHomeClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    @Override
    public void onClick(View v) {
        // The launcher receives the target fragment's fully qualified class name as the tab
        // identifier.
        TabLauncher.getInstance().openTab(ArtistDetailFragment.class.getName(), null);
    }
}
