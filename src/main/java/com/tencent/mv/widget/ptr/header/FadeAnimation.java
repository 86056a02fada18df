/*
 * View animation that fades the header out: as interpolated time goes from 0 to 1, alphaScale
 * falls from 1 to 0 and the drawable's alpha follows, e.g. time 0.5 gives alpha 127.
 */
package com.tencent.mv.widget.ptr.header;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FadeAnimation extends Animation
{
    final MaterialHeader header;

    FadeAnimation(MaterialHeader header)
    {
        this.header = header;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        header.alphaScale = 1.0f - interpolatedTime;
        header.drawable.setAlpha((int) (255 * header.alphaScale));
        header.invalidate();
    }
}
