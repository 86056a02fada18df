package com.tencent.mv.detail;

import com.tencent.mv.view.module.recommend.vm.HolderFactory;
import com.tencent.mv.view.module.recommend.vm.RecommendHolder;

/**
 * Creates recommend holders wired back to the fragment. The constructor is private, so only this
 * class can create instances.
 */
class RecommendViewFactory implements HolderFactory {

    final MVDetailFragment fragment;

    private RecommendViewFactory(MVDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecommendHolder createHolder() {
        RecommendItemHolder holder = new RecommendItemHolder(this);
        return holder;
    }

}
