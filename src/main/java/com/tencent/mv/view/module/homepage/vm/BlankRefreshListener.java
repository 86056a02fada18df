/*
 * Lets the home page's blank view fire the same refresh listener that pull-to-refresh uses;
 * HomePageView.setRefreshListener builds one for each listener it is given.
 */
package com.tencent.mv.view.module.homepage.vm;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BlankRefreshListener
  implements RefreshListener
{
  final HomePageView homePage;
  final OnRefreshListener refreshListener;

  BlankRefreshListener(HomePageView homePage, OnRefreshListener refreshListener)
  {
    this.homePage = homePage;
    this.refreshListener = refreshListener;
    // dalvik verify hack
    Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
  }

  @Override
  public void onRefresh()
  {
    // Forwards straight on, so a null listener passed at construction throws here when the blank
    // view asks for a refresh.
    this.refreshListener.onRefresh();
  }
}
