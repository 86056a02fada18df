/*
 * Runnable that, when run, calls dismiss() on the object its PopStepRunnable holds as owner.
 */
package com.tencent.mv.view.module.guidelayer.popup;

/**
 * 消失{@link GuideLayer}的任务
 */
class GuideDismissTask implements Runnable
{
    final PopStepRunnable owner;

    GuideDismissTask(PopStepRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.owner.dismiss();
    }
}
