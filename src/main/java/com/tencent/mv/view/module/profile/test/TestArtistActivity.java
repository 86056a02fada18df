package com.tencent.mv.view.module.profile.test;

import android.support.v4.app.FragmentActivity;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Host screen for these fragments; it extends FragmentActivity so support-library fragments can be
 * attached to it.
 */
public class TestArtistActivity extends FragmentActivity
{
  public TestArtistActivity()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }
}
