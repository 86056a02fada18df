/*
 * Gives every child a zero start delay, so the layout animation plays on all children of the
 * layout at once.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

class GuideLayoutAnimationController extends LayoutAnimationController {
    final TagGuideVM vm;

    GuideLayoutAnimationController(TagGuideVM vm, Animation animation) {
        super(animation);
        this.vm = vm;
    }

    @Override
    protected long getDelayForView(View view) {
        return 0;
    }
}
