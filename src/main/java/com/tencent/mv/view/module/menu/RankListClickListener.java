/*
 * Click handler for the first menu button; it opens the test tabs screen as a tab through the
 * shared tab launcher, with null arguments.
 */
package com.tencent.mv.view.module.menu;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.recommend.test.TestTabsFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RankListClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    RankListClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // The tab is identified by the fully qualified class name of the fragment to show.
        TabLauncher.getInstance().openTab(TestTabsFragment.class.getName(), null);
    }
}
