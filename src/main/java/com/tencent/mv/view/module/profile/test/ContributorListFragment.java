/*
 * Fills a contributor ranking page with 100 contributors whose logos and gift counts are random.
 * It then sets progress, shows the list and hides the empty and blank states. The show, hide and
 * dismiss callbacks have empty bodies, so changes in page visibility do nothing here.
 */
package com.tencent.mv.view.module.profile.test;

import GARNERIX.Contributor;
import GARNERIX.Profile;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.profile.impl.ArtistContributorView;
import com.tencent.mv.view.module.profile.view.ProfileProgressView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Random;

public class ContributorListFragment extends PositionedFragment<ProfileProgressView>
{
  public ContributorListFragment()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected Class<? extends ProfileProgressView> getViewClass()
  {
    return ArtistContributorView.class;
  }

  @Override
  public void onDismiss()
  {
  }

  @Override
  public void onHide()
  {
  }

  @Override
  protected void onViewReady(Bundle savedInstanceState)
  {
    ArrayList contributors = new ArrayList();
    // The generator is unseeded, so logos and gift counts differ on every run.
    Random random = new Random();
    for (int i = 0; i < 100; i++)
    {
      Contributor contributor = new Contributor();
      contributor.user = new Profile();
      contributor.user.nickname = ("用户" + i);
      // nextInt(100) gives 0 to 99, so l ranges from 4000000100 to 4000000199.
      long l = 4000000100L + random.nextInt(100);
      contributor.user.logo = ("http://203.0.113.10/weshow/4000000100/" + l + "/200");
      // Every fourth contributor, 25 of the 100, uses the shared image URL instead.
      if (i % 4 == 0)
        contributor.user.logo = "http://images.example/music/photo_new/T001R150x150M000003Augcx1XmqVh.jpg";
      // Each gift count falls between 0 and 9999.
      contributor.giftCount = random.nextInt(10000);
      contributors.add(contributor);
    }
    this.view.setProgress(100);
    this.view.getPageDelegate().setItems(contributors);
    this.view.showEmpty(false);
    this.view.hideBlank();
  }

  @Override
  public void onShow()
  {
  }
}
