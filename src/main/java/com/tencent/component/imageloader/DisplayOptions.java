/*
 * Holds a DisplayOptionsBuilder's settings as final fields, adding display-only settings to
 * BaseOptions: an optional loader, synchronous loading, and placeholder and error images given as
 * a drawable or a resource id.
 */
package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

public class DisplayOptions extends BaseOptions
{
  final boolean syncLoad;
  final ImageLoader loader;
  final int placeholderResId;
  final Drawable placeholderDrawable;
  /**
   * When true, ImageDisplayer shows the placeholder without the options' transformer; the drawable
   * is still preferred over the resource id whatever this flag says.
   */
  final boolean usePlaceholderDrawable;
  final int errorResId;
  final Drawable errorDrawable;
  final boolean useErrorDrawable;

  protected DisplayOptions(DisplayOptionsBuilder builder)
  {
    super(builder);
    this.loader = builder.loader;
    this.syncLoad = builder.syncLoad;
    this.placeholderResId = builder.placeholderResId;
    this.placeholderDrawable = builder.placeholderDrawable;
    this.usePlaceholderDrawable = builder.usePlaceholderDrawable;
    this.errorResId = builder.errorResId;
    this.errorDrawable = builder.errorDrawable;
    this.useErrorDrawable = builder.useErrorDrawable;
  }
}
