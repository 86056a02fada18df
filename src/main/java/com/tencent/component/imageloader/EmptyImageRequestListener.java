package com.tencent.component.imageloader;

/**
 * A no-op base, so subclasses override only the callbacks they need.
 */
public class EmptyImageRequestListener
  implements ImageRequestListener
{
  @Override
  public void onCancelled(ImageLoadResult paramImageLoadResult)
  {
  }

  @Override
  public void onFailed(ImageLoadResult paramImageLoadResult)
  {
  }

  @Override
  public void onLoaded(ImageLoadResult paramImageLoadResult, boolean paramBoolean)
  {
  }

  @Override
  public void onProgress(ImageLoadResult paramImageLoadResult, float paramFloat)
  {
  }
}
