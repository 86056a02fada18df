/*
 * Image request listener whose callbacks all do nothing. HomePageView hands it to every preload
 * request PreloadTask makes, so the outcome of those loads is not acted on here.
 */
package com.tencent.mv.view.module.homepage.vm;

import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class EmptyLoadListener
  implements ImageRequestListener
{
  final HomePageView homePage;

  EmptyLoadListener(HomePageView homePage)
  {
    this.homePage = homePage;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public void onCancelled(ImageLoadResult result)
  {
  }

  @Override
  public void onFailed(ImageLoadResult result)
  {
  }

  /**
   * Loaded, failed, cancelled and progress events are all treated the same, whether or not the
   * image came from cache.
   */
  @Override
  public void onLoaded(ImageLoadResult result, boolean fromCache)
  {
  }

  @Override
  public void onProgress(ImageLoadResult result, float progress)
  {
  }
}
