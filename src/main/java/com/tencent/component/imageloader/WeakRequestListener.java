package com.tencent.component.imageloader;

import java.lang.ref.WeakReference;

/**
 * Forwards loader events to a displayer without keeping it alive. Once it is collected, every
 * event is dropped.
 */
final class WeakRequestListener
  implements ImageRequestListener
{
  private final WeakReference<ImageDisplayer> ref;

  public WeakRequestListener(ImageDisplayer paramImageDisplayer)
  {
    this.ref = new WeakReference(paramImageDisplayer);
  }

  @Override
  public void onCancelled(ImageLoadResult paramImageLoadResult)
  {
    ImageDisplayer localImageDisplayer = (ImageDisplayer)this.ref.get();
    // Events for a replaced request are ignored, so they never clear or overwrite the newer one.
    if ((localImageDisplayer != null) && (paramImageLoadResult == localImageDisplayer.request))
    {
      localImageDisplayer.request = null;
      localImageDisplayer.notifyCancel();
    }
  }

  @Override
  public void onFailed(ImageLoadResult paramImageLoadResult)
  {
    ImageDisplayer localImageDisplayer = (ImageDisplayer)this.ref.get();
    if ((localImageDisplayer != null) && (paramImageLoadResult == localImageDisplayer.request))
    {
      DisplayOptions localDisplayOptions = (DisplayOptions)paramImageLoadResult.getRequestOptions();
      localImageDisplayer.deliverResult(localDisplayOptions, false);
      localImageDisplayer.notifyFailure();
    }
  }

  @Override
  public void onLoaded(ImageLoadResult paramImageLoadResult, boolean paramBoolean)
  {
    ImageDisplayer localImageDisplayer = (ImageDisplayer)this.ref.get();
    // Cache hits are also let through, because they are delivered before the displayer stores the
    // request.
    if ((localImageDisplayer != null) && ((paramImageLoadResult == localImageDisplayer.request) || (paramBoolean)))
    {
      localImageDisplayer.deliverDrawable(paramImageLoadResult.getDrawable(), paramBoolean);
      localImageDisplayer.notifySuccess();
    }
  }

  @Override
  public void onProgress(ImageLoadResult paramImageLoadResult, float paramFloat)
  {
    ImageDisplayer localImageDisplayer = (ImageDisplayer)this.ref.get();
    if ((localImageDisplayer != null) && (paramImageLoadResult == localImageDisplayer.request))
      localImageDisplayer.reportProgress(paramFloat);
  }
}
