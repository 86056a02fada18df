/*
 * Animation listener that ignores start and repeat events and calls finish on the PendingAction it
 * holds when the animation ends, so a follow-up action runs only once a header animation has
 * completed. It also keeps the MaterialHeader it belongs to.
 */
package com.tencent.mv.widget.ptr.header;

import android.view.animation.Animation;

import com.tencent.mv.widget.ptr.PendingAction;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AnimationEndCallback implements Animation.AnimationListener
{
    final MaterialHeader header;
    final PendingAction completion;


    AnimationEndCallback(MaterialHeader header, PendingAction completion)
    {
        this.header = header;
        this.completion = completion;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // NOOP
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        completion.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // NOOP
    }
}
