package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

/**
 * Snapshot of the builder taken when it is created. Later builder changes do not affect options
 * already built. The drawables are shared references, not copies.
 */
public class DisplayOptions extends BaseOptions
{
  final boolean syncLoad;
  final ImageLoader loader;
  final int placeholderResId;
  final Drawable placeholderDrawable;
  final boolean usePlaceholderDrawable;
  final int errorResId;
  final Drawable errorDrawable;
  final boolean useErrorDrawable;

  protected DisplayOptions(DisplayOptionsBuilder paramDisplayOptionsBuilder)
  {
    super(paramDisplayOptionsBuilder);
    this.loader = paramDisplayOptionsBuilder.loader;
    this.syncLoad = paramDisplayOptionsBuilder.syncLoad;
    this.placeholderResId = paramDisplayOptionsBuilder.placeholderResId;
    this.placeholderDrawable = paramDisplayOptionsBuilder.placeholderDrawable;
    this.usePlaceholderDrawable = paramDisplayOptionsBuilder.usePlaceholderDrawable;
    this.errorResId = paramDisplayOptionsBuilder.errorResId;
    this.errorDrawable = paramDisplayOptionsBuilder.errorDrawable;
    this.useErrorDrawable = paramDisplayOptionsBuilder.useErrorDrawable;
  }
}
