/*
 * Forwards loader events to an ImageDisplayer held weakly and ignores events for any request other
 * than the displayer's current one, so a superseded request cannot replace the image. A matching
 * cancel also clears the displayer's request.
 */
package com.tencent.component.imageloader;

import java.lang.ref.WeakReference;

final class WeakRequestListener
  implements ImageRequestListener
{
  private final WeakReference<ImageDisplayer> ref;

  public WeakRequestListener(ImageDisplayer displayer)
  {
    this.ref = new WeakReference(displayer);
  }

  @Override
  public void onCancelled(ImageLoadResult result)
  {
    ImageDisplayer displayer = this.ref.get();
    if ((displayer != null) && (result == displayer.request))
    {
      displayer.request = null;
      displayer.notifyCancel();
    }
  }

  @Override
  public void onFailed(ImageLoadResult result)
  {
    ImageDisplayer displayer = this.ref.get();
    if ((displayer != null) && (result == displayer.request))
    {
      // ImageDisplayer always builds DisplayOptions, so this cast holds for its requests.
      DisplayOptions options = (DisplayOptions)result.getRequestOptions();
      displayer.deliverResult(options, false);
      displayer.notifyFailure();
    }
  }

  @Override
  public void onLoaded(ImageLoadResult result, boolean fromCache)
  {
    ImageDisplayer displayer = this.ref.get();
    // Cache hits pass without a match because loadImage delivers them before ImageDisplayer stores
    // the returned request.
    if ((displayer != null) && ((result == displayer.request) || (fromCache)))
    {
      displayer.deliverDrawable(result.getDrawable(), fromCache);
      displayer.notifySuccess();
    }
  }

  @Override
  public void onProgress(ImageLoadResult result, float progress)
  {
    ImageDisplayer displayer = this.ref.get();
    if ((displayer != null) && (result == displayer.request))
      displayer.reportProgress(progress);
  }
}
