/*
 * Constant state that GifDrawable installs on itself, passing the prior state, the drawable and
 * the resources to WrapperState; newDrawable here returns null instead of a new drawable.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.WrapperDrawable;
import com.tencent.component.graphics.drawable.WrapperState;

class DrawableState extends WrapperState
{
    protected DrawableState(WrapperState state, WrapperDrawable drawable, Resources res)
    {
        super(state, drawable, res);
    }

    @Override
    public Drawable newDrawable()
    {
        return null;
    }
}
