package com.tencent.mv.view.module.profile.test;

import com.tencent.mv.view.module.profile.view.IndexCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

/**
 * Swaps the page data when the index changes. Index 0 maps to the first list, and every other
 * value, negatives included, maps to the second.
 */
class TabSelectListener
  implements IndexCallback
{
  final VideoListFragment fragment;
  final List firstPageItems;
  final List otherPageItems;

  TabSelectListener(VideoListFragment paramVideoListFragment, List paramList1, List paramList2)
  {
    this.fragment = paramVideoListFragment;
    // Both lists are held by reference, so later changes to them appear on the next switch.
    this.firstPageItems = paramList1;
    this.otherPageItems = paramList2;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onIndexChanged(int paramInt)
  {
    if (paramInt == 0)
    {
      this.fragment.view.getPageDelegate().setItems(this.firstPageItems);
      return;
    }
    this.fragment.view.getPageDelegate().setItems(this.otherPageItems);
  }
}
