package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

/**
 * transformDrawable may return null. transform then keeps the input, and a null input passes
 * through unchanged.
 */
public abstract class DrawableTransformer
{
  public abstract Drawable transformDrawable(Drawable drawable);

  // Falls back to the original drawable when the transformation yields nothing
  final Drawable transform(Drawable drawable)
  {
    if (drawable != null)
    {
      Drawable transformed = transformDrawable(drawable);
      if (transformed != null)
        drawable = transformed;
    }
    return drawable;
  }
}
