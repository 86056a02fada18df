package com.tencent.component.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.component.imageloader.ImageDisplayer;
import com.tencent.component.imageloader.RequestCallback;

/**
 * ImageView that shows an image from a URL or file path through the shared ImageLoader. A plain
 * grey placeholder is shown while loading and when the image cannot be had.
 */
public class AsyncImageView extends ImageView
{
  private static final int PLACEHOLDER_COLOR = 0xFFE5E5E5;
  private ImageDisplayer displayer;

  public AsyncImageView(Context context)
  {
    super(context);
  }

  public AsyncImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Loads url unless it is the one already shown; must run on the main thread.
   */
  public void loadImage(String url)
  {
    if (this.displayer == null)
      this.displayer = new ImageDisplayer(getContext(), this);
    this.displayer.load(url, new RequestCallback()
    {
      @Override
      public void onStart(ImageDisplayer displayer)
      {
        setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
      }

      @Override
      public void onResult(ImageDisplayer displayer, boolean success)
      {
      }

      @Override
      public void onCancel(ImageDisplayer displayer)
      {
      }

      @Override
      public void onProgress(ImageDisplayer displayer, float progress)
      {
      }
    });
  }
}
