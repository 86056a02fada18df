package com.tencent.mv.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes the controller when its animator runs to the end; a cancel is finished by cancel() itself.
 */
class FlyEndListener extends AnimatorListenerAdapter
{
    final FlyAnimationController owner;
    private boolean canceled;

    FlyEndListener(FlyAnimationController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
        this.canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (!this.canceled)
            this.owner.finish();
    }
}
