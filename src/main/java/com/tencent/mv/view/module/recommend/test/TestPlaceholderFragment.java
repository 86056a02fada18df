/*
 * Empty page fragment used for every tab of TestTabsFragment: it only names RecommendItemView as
 * its view class and does nothing once the view is ready. TestTabsFragment refers to it by class
 * name and passes each page a POSITION argument.
 */
package com.tencent.mv.view.module.recommend.test;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.recommend.vm.RecommendPageView;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.RecommendItemView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class TestPlaceholderFragment extends PositionedFragment<RecommendPageView> {

    public TestPlaceholderFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    protected Class<? extends RecommendPageView> getViewClass() {
        return RecommendItemView.class;
    }
}
