/*
 * Click handler for the main tab view's search button that asks the TabLauncher instance to open
 * SearchPageFragment by class name, with no arguments.
 */
package com.tencent.mv.view.module.maintab.test;

import android.view.View;

import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.view.module.search.page.SearchPageFragment;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SearchClickListener implements View.OnClickListener
{
    final TestMainTabActivity activity;

    SearchClickListener(TestMainTabActivity activity)
    {
        this.activity = activity;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // With TestMainTabActivity registered, the target name becomes both the fragment class and
        // its tag in dispatchEvent.
        TabLauncher.getInstance().dispatchEvent(SearchPageFragment.class.getName(), null);
    }
}
