/*
 * Fragment that hosts the search screen: it names SearchViewImpl as its view class and, once the
 * view is ready, gives the view a BackClickListener so that the cancel control acts as back.
 */
package com.tencent.mv.view.module.search.page;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.module.search.vm.SearchView;
import com.tencent.mv.view.module.search.vm.impl.SearchViewImpl;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * 搜索页面容器
 */
public class SearchPageFragment extends BaseViewFragment<SearchView> {

    public SearchPageFragment() {
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    @Override
    protected Class<? extends SearchView> getViewClass() {
        return SearchViewImpl.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        view.setCancelListener(new BackClickListener(this));
    }
}
