/*
 * Keeps MaterialProgressDrawable.expanding true only while the transition animator runs. The flag
 * is set on start and cleared on both end and cancel, so a cancelled transition does not leave
 * draw() rendering the bars instead of the arc. Repeats change nothing.
 */
package com.tencent.mv.widget.ptr.header;

import android.animation.Animator;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AnimationStateListener implements Animator.AnimatorListener
{
    final MaterialProgressDrawable drawable;

    AnimationStateListener(MaterialProgressDrawable drawable)
    {
        this.drawable = drawable;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        drawable.expanding = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        drawable.expanding = false;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        drawable.expanding = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }
}
