/*
 * Acts as a per-row player item that passes its activate, deactivate and recycle hooks to the
 * fragment reached through the factory that created it. It passes null to its superclass and keeps
 * no state besides the factory.
 */
package com.tencent.mv.detail;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;

class RecommendItemHolder extends AbstractMVPlayerItem {

    final RecommendViewFactory factory;

    RecommendItemHolder(RecommendViewFactory factory) {
        super(null);
        this.factory = factory;
    }

    @Override
    void onActivate(com.tencent.mv.view.module.recommend.vm.RecommendItemHolder holder, RecommendItem recommendItem, int pos) {
        factory.fragment.onPlayerActivated(holder, recommendItem, pos);
    }

    @Override
    void onDeactivate(com.tencent.mv.view.module.recommend.vm.RecommendItemHolder holder, RecommendItem recommendItem, int pos) {
        factory.fragment.onPlayerDeactivated(holder, recommendItem, pos);
    }

    @Override
    void onRecycle(com.tencent.mv.view.module.recommend.vm.RecommendItemHolder holder) {
        factory.fragment.updateFloatPlayer(holder);
    }

}
