/*
 * Shows the up-level button each time the adapter calls execute and schedules its fade-out;
 * UpLevelFadeRunnable uses findUpLevelButton and createFadeOutAnimation from this class.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.Callback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UpLevelButtonController implements Callback {
    final RecommendFloatLayer owner;
    Runnable hideRunnable;

    UpLevelButtonController(RecommendFloatLayer owner) {
        this.owner = owner;
        hideRunnable = new UpLevelFadeRunnable(this);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void execute() {

        View upLevel = findUpLevelButton();

        // Removing the pending fade first restarts the 4000 ms timer on each call, so execute at 0
        // s and again at 3 s starts the fade at 7 s, not at 4 s.
        upLevel.getHandler().removeCallbacks(hideRunnable);
        upLevel.setVisibility(View.VISIBLE);
        upLevel.postDelayed(hideRunnable, 4000);
    }

    View findUpLevelButton() {
        return owner.view.findViewById(ViewIds.uplevelBtn);
    }

    Animation createFadeOutAnimation() {
        // Builds a new set on each call, holding one alpha step from opaque to transparent over
        // 1500 ms.
        AnimationSet animSet = new AnimationSet(true);
        Animation alpha = new AlphaAnimation(1, 0);

        alpha.setDuration(1500);
        animSet.addAnimation(alpha);
        return animSet;
    }
}
