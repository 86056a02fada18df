/*
 * Holder factory that the test activity sets on the float layer presenter; each createHolder call
 * returns a new FakePlayerHolder, so every holder tracks its own selection state.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.mv.view.module.recommend.vm.HolderFactory;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayerViewFactory implements HolderFactory {
    private PlayerViewFactory() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    // Accessor constructor; the argument is not used.
    PlayerViewFactory(FloatLayerItemListener ignored) {
        this();
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public RecommendItemHolder createHolder() {
        // The null goes to the accessor constructor, which ignores its argument.
        return new FakePlayerHolder(null);
    }
}
