/*
 * Switches the video page between two prebuilt item lists whenever the view reports a new tab
 * index.
 */
package com.tencent.mv.view.module.profile.test;

import com.tencent.mv.view.module.profile.view.IndexCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class TabSelectListener
  implements IndexCallback
{
  final VideoListFragment fragment;
  /**
   * Both lists are kept by reference and not copied here, so later changes to them show up on the
   * next switch.
   */
  final List firstPageItems;
  final List otherPageItems;

  TabSelectListener(VideoListFragment fragment, List firstPageItems, List otherPageItems)
  {
    this.fragment = fragment;
    this.firstPageItems = firstPageItems;
    this.otherPageItems = otherPageItems;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onIndexChanged(int index)
  {
    // Only index 0 picks the first list. Every other value, including negatives, picks the second;
    // for example, index 3 shows otherPageItems.
    if (index == 0)
    {
      // Reaches the view through the fragment's view field, which must already be set when any
      // index change arrives.
      this.fragment.view.getPageDelegate().setItems(this.firstPageItems);
      return;
    }
    this.fragment.view.getPageDelegate().setItems(this.otherPageItems);
  }
}
