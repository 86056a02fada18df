/*
 * Builds the artist video page from two lists: three VideoItems made from Video records and twelve
 * ArtistVideoItems built with null. The first list is shown at once. A TabSelectListener holds
 * both lists and swaps between them when the index changes. A refresh listener is attached to the
 * blank state, and five numbered tags are shown.
 */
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
  protected void onViewReady(Bundle savedInstanceState)
  {
    ArrayList videoItems = new ArrayList();
    // Each video gets exactly one artist. Titles and names count 1 to 3, and every play count is
    // 100.
    for (int i = 0; i < 3; i++)
    {
      Video video = new Video();
      video.title = ("视频" + (i + 1));
      video.artistList = new ArrayList();
      Artist artist = new Artist();
      artist.nameCh = ("歌手" + (i + 1));
      artist.nameEn = ("singer" + (i + 1));
      video.artistList.add(artist);
      video.playCount = 100L;
      videoItems.add(new VideoItem(video));
    }
    ArrayList artistVideoItems = new ArrayList();
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    artistVideoItems.add(new ArtistVideoItem(null));
    // The page starts on the first list, which matches what TabSelectListener shows for index 0.
    this.view.getPageDelegate().setItems(videoItems);
    this.view.showLoading(false);
    this.view.setIndexListener(new TabSelectListener(this, videoItems, artistVideoItems));
    this.view.setBlankState(new EmptyRetryListener(this));
    ArrayList<Tag> tags = new ArrayList<Tag>();
    // Tag ids run 0 to 4, while their titles count 1 to 5.
    for (int j = 0; j < 5; j++)
    {
      Tag tag = new Tag();
      tag.tagId = j;
      tag.title = "分类" + (j + 1);
      tags.add(tag);
    }
    // The second argument is a new Tag with no fields set.
    this.view.showTags(tags, new Tag());
  }
}
