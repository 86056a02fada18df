/*
 * Connects the chart list's pull-to-refresh to LoadListener. onRefresh starts a network-only
 * first-page reload through ChartListFragment.getResultTarget.
 */
package com.tencent.mv.module.chart;

import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartRefreshListener implements LoadListener
{
  final ChartListFragment fragment;
  
  ChartRefreshListener(ChartListFragment owner)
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
  
  @Override
  public boolean canLoadMore()
  {
    // Returns false for every state of the fragment.
    return false;
  }
}
