package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

/**
 * transformDrawable may return null. transform then keeps the input, and a null input passes
 * through unchanged.
 */
public abstract class DrawableTransformer
{
  public abstract Drawable transformDrawable(Drawable paramDrawable);

  // Falls back to the original drawable when the transformation yields nothing
  final Drawable transform(Drawable paramDrawable)
  {
    if (paramDrawable != null)
    {
      Drawable localDrawable = transformDrawable(paramDrawable);
      if (localDrawable != null)
        paramDrawable = localDrawable;
    }
    return paramDrawable;
  }
}
