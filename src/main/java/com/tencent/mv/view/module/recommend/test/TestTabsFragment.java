/*
 * Fragment that sets up a titled tab pager through a RecommendPageHolder view. The title and tab
 * names come from resources, the left click goes back, and every tab page is a
 * TestPlaceholderFragment. onViewReady builds one TabInfo per title, puts the page index in a
 * POSITION bundle and hands the array to setPages.
 */
package com.tencent.mv.view.module.recommend.test;

import android.os.Bundle;

import com.tencent.mv.view.R;
import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.module.recommend.vm.RecommendPageListener;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendPageHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestTabsFragment extends BaseViewFragment<RecommendPageListener> {
    public TestTabsFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends RecommendPageListener> getViewClass() {
        return RecommendPageHolder.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        view.setTitle(getString(R.string.star_title));
        view.setLeftClickListener(new BackClickListener(this));

        String[] titles = getResources().getStringArray(R.array.star_title_array);
        // Pages match titles one to one: three titles give pages with POSITION 0, 1 and 2, and an
        // empty title array gives no pages.
        TabInfo[] pages = new TabInfo[titles.length];
        for (int i = 0; i < titles.length; i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.title = titles[i];
            tabInfo.className = TestPlaceholderFragment.class.getName();
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", i);
            tabInfo.args = bundle;
            pages[i] = tabInfo;
        }
        view.setPages(pages);
    }
}
