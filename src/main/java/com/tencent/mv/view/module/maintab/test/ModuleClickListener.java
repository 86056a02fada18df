/*
 * Click handler for the main tab view's history button that asks the TabLauncher instance to open
 * MenuFragment, passing the class name as target and no arguments.
 */
package com.tencent.mv.view.module.maintab.test;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.menu.MenuFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ModuleClickListener implements View.OnClickListener
{
    final TestMainTabActivity activity;

    ModuleClickListener(TestMainTabActivity activity)
    {
        this.activity = activity;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // When TestMainTabActivity is the registered instance, this reaches its dispatchEvent,
        // which adds the fragment to container_main and the back stack.
        TabLauncher.getInstance().dispatchEvent(MenuFragment.class.getName(), null);
    }
}
