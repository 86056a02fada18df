package com.tencent.mv.view.module.recommend.test;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.recommend.vm.RecommendTabPageView;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendItemView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Tab page with no behaviour of its own. Its content is whatever RecommendItemView builds for it.
 */
public class TestPlaceholderFragment extends PositionedFragment<RecommendTabPageView> {

    public TestPlaceholderFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    protected Class<? extends RecommendTabPageView> getViewClass() {
        return RecommendItemView.class;
    }
}
