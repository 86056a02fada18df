/*
 * No-op ImageRequestListener, so a subclass can override only the callbacks it needs.
 */
package com.tencent.component.imageloader;

public class EmptyImageRequestListener
  implements ImageRequestListener
{
  @Override
  public void onCancelled(ImageLoadResult result)
  {
  }

  @Override
  public void onFailed(ImageLoadResult result)
  {
  }

  @Override
  public void onLoaded(ImageLoadResult result, boolean fromCache)
  {
  }

  @Override
  public void onProgress(ImageLoadResult result, float progress)
  {
  }
}
