/*
 * Fills the album page with a fixed mixed list of nine rows: two header items, each followed by
 * album items. It then hides the blank view and the loading indicator.
 */
package com.tencent.mv.view.module.profile.test;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.profile.impl.ArtistAlbumHeaderItem;
import com.tencent.mv.view.module.profile.impl.ArtistAlbumListView;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistAlbumItem;
import com.tencent.mv.view.module.profile.view.ProfileSwitchView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class ProfileListFragment extends PositionedFragment<ProfileSwitchView>
{
  public ProfileListFragment()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected Class<? extends ProfileSwitchView> getViewClass()
  {
    return ArtistAlbumListView.class;
  }

  @Override
  protected void onViewReady(Bundle savedInstanceState)
  {
    // Three albums follow the first header and four follow the second. Every row is constructed
    // with null data.
    ArrayList items = new ArrayList();
    items.add(new ArtistAlbumHeaderItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumHeaderItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumItem(null));
    items.add(new ArtistAlbumItem(null));
    this.view.getPageDelegate().setItems(items);
    this.view.hideBlank();
    // Loading is turned off only after the items and the blank state are set.
    this.view.showLoading(false);
  }
}
