/*
 * Builds DisplayOptions; the constructor of DisplayOptions reads these package-visible fields
 * directly. The defaults give an asynchronous load with no placeholder or error image.
 */
package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;

public class DisplayOptionsBuilder extends BaseOptionsBuilder<DisplayOptionsBuilder>
{
  ImageLoader loader;
  boolean syncLoad = false;
  int placeholderResId = 0;
  Drawable placeholderDrawable = null;
  boolean usePlaceholderDrawable = false;
  int errorResId = 0;
  Drawable errorDrawable = null;
  boolean useErrorDrawable = false;

  /**
   * Returns the same object createOptions builds, typed as BaseOptions.
   */
  @Override
  public BaseOptions build()
  {
    return createOptions();
  }

  public DisplayOptions createOptions()
  {
    return new DisplayOptions(this);
  }
}
