/*
 * Creates the row holders for the recommend list. Each is a new RecommendItemHolder bound to this
 * factory so it can reach the fragment.
 */
package com.tencent.mv.detail;

import com.tencent.mv.view.module.recommend.vm.HolderFactory;

class RecommendViewFactory implements HolderFactory {

    final MVDetailFragment fragment;

    RecommendViewFactory(MVDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public com.tencent.mv.view.module.recommend.vm.RecommendItemHolder createHolder() {
        RecommendItemHolder holder = new RecommendItemHolder(this);
        return holder;
    }

}
