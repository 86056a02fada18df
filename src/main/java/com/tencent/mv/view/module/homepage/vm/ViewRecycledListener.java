/*
 * When the RecyclerView recycles a holder, calls onFinish on its item view if that view implements
 * OnFinishListener, so home feed item views can react to being recycled.
 */
package com.tencent.mv.view.module.homepage.vm;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.callback.OnFinishListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ViewRecycledListener
  implements RecyclerView.RecyclerListener
{
  final HomePageView homePage;

  ViewRecycledListener(HomePageView homePage)
  {
    this.homePage = homePage;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder)
  {
    if ((holder.itemView != null) && ((holder.itemView instanceof OnFinishListener)))
      ((OnFinishListener)holder.itemView).onFinish();
  }
}
