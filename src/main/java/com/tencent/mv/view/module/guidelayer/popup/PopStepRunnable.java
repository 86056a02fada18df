/*
 * Reveals the pop guide's hint by making the pop view visible and starting its show with a
 * callback. The show callback and the dismiss task are built once in the constructor.
 * GuideShowListener and GuideDismissTask are each given this runnable.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.view.View;

import com.tencent.mv.view.widget.pop.PopCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopStepRunnable implements Runnable {
    private PopCallback popCallback;
    Runnable hideRunnable;
    final PopGuideLayer owner;

    PopStepRunnable(PopGuideLayer owner) {
        this.owner = owner;
        this.popCallback = new GuideShowListener(this);
        this.hideRunnable = new GuideDismissTask(this);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        ((View) owner.popView).setVisibility(View.VISIBLE);
        // The view was made visible on the line above, so the pop view is on screen when its show
        // begins.
        owner.popView.show(popCallback);
    }
}
