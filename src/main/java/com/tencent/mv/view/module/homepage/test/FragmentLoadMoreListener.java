/*
 * Load-more listener that the fragment attaches to its HomePageView; onLoadMore is empty, so
 * asking for more data starts nothing.
 */
package com.tencent.mv.view.module.homepage.test;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FragmentLoadMoreListener implements OnLoadMoreListener {
    /** Fragment */
    final HomePageFragment fragment;

    FragmentLoadMoreListener(HomePageFragment fragment) {
        this.fragment = fragment;
        // 引用NotDoVerifyClasses，阻止类被预校验
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoadMore() {
    }

}
