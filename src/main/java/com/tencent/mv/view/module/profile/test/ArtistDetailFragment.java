/*
 * Builds an artist detail screen from hard-coded values. It fills the tabbed artist view with one
 * Artist, then creates four tab pages whose titles and fragment classes are paired by index. Each
 * page gets its position in its arguments bundle. A click on the left title button is sent to the
 * host activity's back handling. Four follow-state entries are then set, with counts taken from
 * the same Artist.
 */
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
    // Returned to the base class as the concrete view type, so this.view in onViewReady has this
    // implementation.
    return ArtistTabsViewImpl.class;
  }

  @Override
  protected void onViewReady(Bundle savedInstanceState)
  {
    Artist artist = new Artist();
    artist.mvCount = 10;
    artist.albumCount = 2;
    artist.nameCh = "哈哈";
    artist.nameEn = "sdf";
    artist.fansCount = 1000000;
    artist.hasFollow = 1;
    artist.logo = new Photo();
    artist.logo.urls = new HashMap();
    PhotoURL photoUrl = new PhotoURL();
    photoUrl.url = "http://images.example/music/common/upload/t_mv_focus/1461899901942011500.jpg";
    // The only logo URL is stored under key 11; nothing else is put in the map.
    artist.logo.urls.put(Integer.valueOf(11), photoUrl);
    this.view.setArtist(artist);
    String[] titles = getResources().getStringArray(ArrayResources.artist_tab_title_array);
    String[] classNames = { VideoListFragment.class.getName(), ProfileListFragment.class.getName(), ContributorListFragment.class.getName(), ArtistListFragment.class.getName() };
    // The tab count follows the string array, so it must hold at most four titles, or
    // classNames[i] goes out of bounds.
    TabInfo[] tabs = new TabInfo[titles.length];
    for (int i = 0; i < tabs.length; i++)
    {
      TabInfo tab = new TabInfo();
      tab.title = titles[i];
      tab.className = classNames[i];
      Bundle args = new Bundle();
      // Stored as a byte, so indexes above 127 would wrap; with four tabs the values are 0 to 3.
      args.putByte("POSITION", (byte)i);
      tab.args = args;
      tabs[i] = tab;
    }
    this.view.setPages(tabs);
    this.view.setLeftClickListener(new DetailBackListener(this));
    // Indexes 0 to 3 follow the tab order in classNames. The first two show the artist's counts
    // (10 and 2), and the last two show zero.
    this.view.showFollowState(0, "MV", artist.mvCount);
    this.view.showFollowState(1, "合集", artist.albumCount);
    this.view.showFollowState(2, "粉丝榜", 0);
    this.view.showFollowState(3, "简介", 0);
  }
}
