/*
 * Implements the search proxy by opening the search page as a tab. The caller's bundle is passed
 * through unchanged, and the tab launcher singleton is handed the fragment's class name.
 */
package com.tencent.mv.module.search.launch;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mv.module.search.ui.SearchFragment;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.search.SearchProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SearchPageLauncher extends SearchProxyInterface {
    public SearchPageLauncher() {
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void openSearch(Context context, Bundle bundle) {
        // The fragment is given to the tab launcher as its fully qualified class name, not as an
        // instance, and the passed context is not forwarded.
        String name = SearchFragment.class.getName();
        TabLauncher.getInstance().openTab(name, bundle);
    }
}
