/*
 * Click handler for the artist description view. Each click shows a short toast with fixed text in
 * the owning fragment's activity.
 */
package com.tencent.mv.view.module.profile.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class IntroClickListener
  implements View.OnClickListener
{
  final ArtistListFragment fragment;

  IntroClickListener(ArtistListFragment fragment)
  {
    this.fragment = fragment;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onClick(View view)
  {
    // The activity serves as the toast context, so the fragment must be attached when the click
    // arrives.
    ToastUtils.show(this.fragment.getActivity(), "点击简介");
  }
}
