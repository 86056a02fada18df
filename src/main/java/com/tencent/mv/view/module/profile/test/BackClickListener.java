/*
 * Click handler for an album detail fragment that forwards each click to the host activity's back
 * handling.
 */
package com.tencent.mv.view.module.profile.test;

import android.view.View;
import com.tencent.mv.module.profile.controller.AlbumDetailFragment;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BackClickListener implements View.OnClickListener
{
  final AlbumDetailFragment fragment;

  BackClickListener(AlbumDetailFragment fragment)
  {
    this.fragment = fragment;
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  public void onClick(View view)
  {
    // getActivity() is null once the fragment is detached, so this only works while the fragment
    // is attached.
    this.fragment.getActivity().onBackPressed();
  }
}
