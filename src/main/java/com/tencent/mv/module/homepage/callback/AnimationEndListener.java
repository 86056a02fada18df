/*
 * Hands the end of an animation back to the owning StarRankFragment: each time onFinish is called,
 * the owner's applyNavigateUp runs.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AnimationEndListener implements com.tencent.mv.widget.animation.AnimationEndListener {
    final StarRankFragment owner;

    AnimationEndListener(StarRankFragment starrankfragment) {
        owner = starrankfragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onFinish()
    {
        owner.applyNavigateUp();
    }
}
