package com.tencent.mv.module.chart;

import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Retry hook on the blank view. It refetches the first page from the network only.
 */
class ChartBlankListener implements RefreshListener
{
  final ChartListFragment fragment;
  
  ChartBlankListener(ChartListFragment owner)
  {
    fragment = owner;
    // Referencing this class keeps the class from being pre-verified on Dalvik
    Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.getResultTarget();
  }
}
