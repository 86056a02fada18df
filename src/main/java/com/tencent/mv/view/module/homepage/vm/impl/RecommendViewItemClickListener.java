/*
 * Forwards taps on a RecommendView's banner list to that view's itemClickListener, and maps the
 * looping adapter position back to a real banner index.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import GARNERIX.Banner;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RecommendViewItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RecommendView recommendView;

  RecommendViewItemClickListener(RecommendView recommendView)
  {
    this.recommendView = recommendView;
    // dalvik verification hack
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Banner banner = (Banner)parent.getAdapter().getItem(position);
    if ((banner != null) && (this.recommendView.itemClickListener != null))
    {
      // The adapter repeats its banners without end, so the position is reduced modulo the real
      // banner count: with 3 banners, position 7 becomes index 1.
      int i = position % this.recommendView.adapter.getBannerCount();
      this.recommendView.itemClickListener.onItemAction(view, banner, i);
    }
  }
}
