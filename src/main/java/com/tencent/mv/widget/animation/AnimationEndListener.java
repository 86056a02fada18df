/*
 * Callback run by the fly animation controller when it finishes.
 */
package com.tencent.mv.widget.animation;

public abstract interface AnimationEndListener
{
    public abstract void onFinish();
}
