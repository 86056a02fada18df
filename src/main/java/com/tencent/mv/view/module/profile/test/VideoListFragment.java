package com.tencent.mv.view.module.profile.test;

import GARNERIX.Artist;
import GARNERIX.Tag;
import GARNERIX.Video;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.profile.impl.ArtistVideoFragment;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistVideoItem;
import com.tencent.mv.view.module.profile.impl.adapter.VideoItem;
import com.tencent.mv.view.module.profile.view.ProfileTagView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

/**
 * Video tab with a switchable index. Index 0 shows three videos, and any other index shows twelve
 * artist-video rows.
 */
public class VideoListFragment extends PositionedFragment<ProfileTagView>
{
  public VideoListFragment()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected Class<? extends ProfileTagView> getViewClass()
  {
    return ArtistVideoFragment.class;
  }

  @Override
  protected void onViewReady(Bundle paramBundle)
  {
    ArrayList localArrayList1 = new ArrayList();
    // Each video has exactly one artist and a play count of 100; titles and names are numbered
    // 1..3.
    for (int i = 0; i < 3; i++)
    {
      Video localVideo = new Video();
      localVideo.title = ("视频" + (i + 1));
      localVideo.artistList = new ArrayList();
      Artist localArtist = new Artist();
      localArtist.nameCh = ("歌手" + (i + 1));
      localArtist.nameEn = ("singer" + (i + 1));
      localVideo.artistList.add(localArtist);
      localVideo.playCount = 100L;
      localArrayList1.add(new VideoItem(localVideo));
    }
    ArrayList localArrayList2 = new ArrayList();
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    localArrayList2.add(new ArtistVideoItem(null));
    // Only the first list is shown at the start; TabSelectListener swaps the lists when the index
    // changes.
    this.view.getPageDelegate().setItems(localArrayList1);
    this.view.showLoading(false);
    this.view.setIndexListener(new TabSelectListener(this, localArrayList1, localArrayList2));
    // Retry only writes a log line and does not reload anything.
    this.view.setBlankState(new EmptyRetryListener(this));
    ArrayList<Tag> localArrayList3 = new ArrayList<Tag>();
    // Tags get ids 0..4 and titles numbered 1..5.
    for (int j = 0; j < 5; j++)
    {
      Tag localTag = new Tag();
      localTag.tagId = j;
      localTag.title = "分类" + (j + 1);
      localArrayList3.add(localTag);
    }
    // The second argument is a new empty Tag, not one of the five in the list.
    this.view.showTags(localArrayList3, new Tag());
  }
}
