/*
 * Animator listener that tells the callback a VR pop has finished, whether its animator set ends
 * or is cancelled, passing the pop view along.
 */
package com.tencent.mv.view.widget.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VrPopAnimatorListener extends AnimatorListenerAdapter {
    final VrPopView view;
    final PopCallback callback;

    VrPopAnimatorListener(VrPopView view, PopCallback callback) {
        this.view = view;
        this.callback = callback;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * A null callback is allowed; finishing then does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation) {//动画结束
        // 结束
        if (callback != null) callback.onFinished(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 取消
        if (callback != null) callback.onFinished(view);
    }
}
