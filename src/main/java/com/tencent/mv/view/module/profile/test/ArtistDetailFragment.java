package com.tencent.mv.view.module.profile.test;

import GARNERIX.Artist;
import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.os.Bundle;

import com.tencent.mv.view.ArrayResources;
import com.tencent.mv.view.base.adapter.pager.TabInfo;
import com.tencent.mv.view.base.fragment.BaseViewFragment;
import com.tencent.mv.view.module.profile.impl.ArtistTabsViewImpl;
import com.tencent.mv.view.module.profile.view.ArtistActionView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;

/**
 * Artist screen: fills the header data, builds four tab pages, and sets a counter for each tab.
 */
public class ArtistDetailFragment extends BaseViewFragment<ArtistActionView>
{
  public ArtistDetailFragment()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected Class<? extends ArtistActionView> getViewClass()
  {
    return ArtistTabsViewImpl.class;
  }

  @Override
  protected void onViewReady(Bundle paramBundle)
  {
    Artist localArtist = new Artist();
    localArtist.mvCount = 10;
    localArtist.albumCount = 2;
    localArtist.nameCh = "哈哈";
    localArtist.nameEn = "sdf";
    localArtist.fansCount = 1000000;
    localArtist.hasFollow = 1;
    localArtist.logo = new Photo();
    localArtist.logo.urls = new HashMap();
    PhotoURL localPhotoURL = new PhotoURL();
    localPhotoURL.url = "http://images.example/music/common/upload/t_mv_focus/1461899901942011500.jpg";
    localArtist.logo.urls.put(Integer.valueOf(11), localPhotoURL);
    this.view.setArtist(localArtist);
    String[] arrayOfString = getResources().getStringArray(ArrayResources.artist_tab_title_array);
    // The order must match the title array: tab i gets title i and fragment class i.
    String[] arrayOfString1 = { VideoListFragment.class.getName(), ProfileListFragment.class.getName(), ContributorListFragment.class.getName(), ArtistListFragment.class.getName() };
    // The size comes from the title resource, which must hold at most four entries or indexing the
    // class array fails.
    TabInfo[] arrayOfTabInfo = new TabInfo[arrayOfString.length];
    for (int i = 0; i < arrayOfTabInfo.length; i++)
    {
      TabInfo localTabInfo = new TabInfo();
      localTabInfo.title = arrayOfString[i];
      localTabInfo.className = arrayOfString1[i];
      Bundle localBundle = new Bundle();
      // Each page reads its index from the POSITION byte, which is 0..3 here.
      localBundle.putByte("POSITION", (byte)i);
      localTabInfo.args = localBundle;
      arrayOfTabInfo[i] = localTabInfo;
    }
    this.view.setPages(arrayOfTabInfo);
    this.view.setLeftClickListener(new DetailBackListener(this));
    // Tabs 0 and 1 show the artist's counts (10 and 2); tabs 2 and 3 show 0.
    this.view.showFollowState(0, "MV", localArtist.mvCount);
    this.view.showFollowState(1, "合集", localArtist.albumCount);
    this.view.showFollowState(2, "粉丝榜", 0);
    this.view.showFollowState(3, "简介", 0);
  }
}
