/*
 * Click handler that opens the my-collection screen as a tab via the shared tab launcher
 * singleton, with no argument bundle.
 */
package com.tencent.mv.view.module.menu;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.mvcollection.MyCollectionFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MyCollectionClickListener implements View.OnClickListener{
    final MenuFragment fragment;

    MyCollectionClickListener(MenuFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    @Override
    public void onClick(View v) {
        // The target screen is named by its fragment's fully qualified class name.
        TabLauncher.getInstance().openTab(MyCollectionFragment.class.getName(), null);
    }
}
