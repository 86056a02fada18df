package com.tencent.component.graphics.drawable;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Paints a rounded shape through a shader instead of clipping.
 */
abstract class ShaderClipStrategy {

    public abstract boolean hasShader();

    public abstract void applyToPaint(Paint paint);

    /** Fits the shader to new bounds. */
    public abstract void updateMatrix(Rect bounds);
}
