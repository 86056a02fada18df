/*
 * Receives drawables from ImageDisplayer; immediate is true for placeholders, synchronous loads
 * and cache hits.
 */
package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

public abstract interface DrawableTarget
{
  public abstract void setDrawable(Drawable drawable, boolean immediate);
}
