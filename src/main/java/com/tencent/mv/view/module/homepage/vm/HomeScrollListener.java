/*
 * Switches the home feed items between active and suppressed as the list's scroll state changes.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.DeviceUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HomeScrollListener extends RecyclerView.OnScrollListener
{
  final HomePageView homePage;

  HomeScrollListener(HomePageView homePage)
  {
    this.homePage = homePage;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    super.onScrollStateChanged(recyclerView, newState);
    switch (newState)
    {
    default:
      return;
    // Dragging (state 1): devices with more than four cores keep items active and run
    // playVisibleItems. Others suppress the items and cancel pending HTTP loads through the shared
    // cache.
    case 1:
      if (DeviceUtils.getCoreCount() > 4)
      {
        this.homePage.adapter.setSuppressed(false);
        this.homePage.playVisibleItems();
        return;
      }
      this.homePage.adapter.setSuppressed(true);
      AppContext.getHttpCache().cancelAll();
      return;
    // Settling after a fling (state 2) always suppresses the items and cancels pending loads,
    // whatever the core count.
    case 2:
      this.homePage.adapter.setSuppressed(true);
      AppContext.getHttpCache().cancelAll();
      return;
    // Idle (state 0) falls through to the code after the switch: unsuppress, run playVisibleItems,
    // then preload the neighbouring groups.
    case 0:
    }
    this.homePage.adapter.setSuppressed(false);
    this.homePage.playVisibleItems();
    this.homePage.preloadImages();
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    super.onScrolled(recyclerView, dx, dy);
  }
}
