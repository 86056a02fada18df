/*
 * Display callback that posts owner.hideRunnable to the handler reached through owner.owner, with
 * a 1500 ms delay.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.mv.view.widget.pop.PopCallback;
import com.tencent.mv.view.widget.pop.PopDisplayable;

/**
 * {@link com.tencent.mv.view.module.guidelayer.popup.PopGuideLayer}出现后，一段时间后再消失的监听器。
 */
class GuideShowListener implements PopCallback
{
    final PopStepRunnable owner;

    GuideShowListener(PopStepRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFinished(PopDisplayable popDisplayable)
    {
        // 一段时间后再消失
        owner.owner.handler.postDelayed(owner.hideRunnable, 1500);
    }
}
