/*
 * Click handler that the artist detail screen puts on its left title button; each click asks the
 * host activity to handle back.
 */
package com.tencent.mv.view.module.profile.test;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailBackListener
  implements View.OnClickListener
{
  final ArtistDetailFragment fragment;

  DetailBackListener(ArtistDetailFragment fragment)
  {
    this.fragment = fragment;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onClick(View view)
  {
    // Depends on the fragment still being attached, because getActivity() is null otherwise.
    this.fragment.getActivity().onBackPressed();
  }
}
