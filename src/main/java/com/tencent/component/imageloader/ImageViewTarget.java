package com.tencent.component.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly. Once the view is collected, setDrawable does nothing. The boolean
 * argument is ignored.
 */
public class ImageViewTarget extends WeakReference<ImageView>
  implements DrawableTarget
{
  public ImageViewTarget(ImageView paramImageView)
  {
    super(paramImageView);
  }

  @Override
  public void setDrawable(Drawable paramDrawable, boolean paramBoolean)
  {
    ImageView localImageView = (ImageView)get();
    if (localImageView != null)
      localImageView.setImageDrawable(paramDrawable);
  }
}
