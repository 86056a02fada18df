/*
 * Click handler that opens the album detail screen as a tab through the shared tab launcher
 * singleton, passing no arguments.
 */
package com.tencent.mv.view.module.menu;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.module.profile.controller.AlbumDetailFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumDetailClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    AlbumDetailClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    @Override
    public void onClick(View v) {
        // The tab is identified by the target fragment's fully qualified class name.
        TabLauncher.getInstance().openTab(AlbumDetailFragment.class.getName(), null);
    }
}
