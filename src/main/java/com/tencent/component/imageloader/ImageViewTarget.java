/*
 * DrawableTarget that holds its ImageView weakly, so a pending load does not keep the view alive;
 * once the view is collected, drawables are dropped and immediate is ignored.
 */
package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageViewTarget extends WeakReference<ImageView>
  implements DrawableTarget
{
  public ImageViewTarget(ImageView imageView)
  {
    super(imageView);
  }

  @Override
  public void setDrawable(Drawable drawable, boolean immediate)
  {
    ImageView imageView = get();
    if (imageView != null)
      imageView.setImageDrawable(drawable);
  }
}
