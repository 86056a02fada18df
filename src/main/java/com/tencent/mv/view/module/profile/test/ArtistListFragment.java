/*
 * Fills the artist list page with ten artists built in a loop, then hides the blank view. It shows
 * a description taken from a separate Artist and attaches a click listener that shows a toast. All
 * data comes from literals in onViewReady; nothing is loaded.
 */
package com.tencent.mv.view.module.profile.test;

import GARNERIX.Artist;
import GARNERIX.Photo;
import GARNERIX.PhotoURL;

import android.os.Bundle;

import com.tencent.mv.view.base.fragment.PositionedFragment;
import com.tencent.mv.view.module.profile.impl.ArtistDescView;
import com.tencent.mv.view.module.profile.view.ArtistProfileView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;

public class ArtistListFragment extends PositionedFragment<ArtistProfileView>
{
  public ArtistListFragment()
  {
    // Class reference used by the dalvik verification hack
    Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
  }

  @Override
  protected Class<? extends ArtistProfileView> getViewClass()
  {
    // Concrete view type handed to the base class; this.view below has this implementation.
    return ArtistDescView.class;
  }

  @Override
  protected void onViewReady(Bundle savedInstanceState)
  {
    // A raw list is handed straight to the page delegate, so its element type is not checked here.
    ArrayList artists = new ArrayList();
    // The loop makes ten artists. Their names count 1 to 10 because of i + 1, while the URL uses i
    // itself, 0 to 9.
    for (int i = 0; i < 10; i++)
    {
      Artist artist = new Artist();
      artist.nameCh = ("打击阿弗莱克大家看来飞机歌手" + (i + 1));
      artist.nameEn = ("singer" + (i + 1));
      artist.logo = new Photo();
      artist.logo.urls = new HashMap();
      PhotoURL photoUrl = new PhotoURL();
      photoUrl.url = ("http://203.0.113.10/weshow/4000000100/" + i + "/200");
      // For i = 0, 4 and 8 the per-index URL is replaced by one shared image URL; the other seven
      // keep their own.
      if (i % 4 == 0)
        photoUrl.url = "http://images.example/music/photo_new/T001R150x150M000003Augcx1XmqVh.jpg";
      // Uses the same key 11 as the logo on the detail screen.
      artist.logo.urls.put(Integer.valueOf(11), photoUrl);
      artists.add(artist);
    }
    // The list is filled first, then the blank view is hidden.
    this.view.getPageDelegate().setItems(artists);
    this.view.hideBlank();
    // Kept apart from the ten list entries. Only its desc field is set; its other fields keep
    // their defaults.
    Artist descArtist = new Artist();
    descArtist.desc = "\u591a\u5bb6\u5f00\u53d1\u5546\u4ea4\u4ed8\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u4ed8\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u91cf\u5feb\u901f\u6253\u51fb\u963f\u5f17\u83b1\u514b\u5927\u5bb6\u770b\u6765\u98de\u673a\u65af\u5361\u62c9\u9644\u8fd1\u7684\u8428\u62c9\u770b\u98ce\u666f\u7684\u5361\u62c9\u65af\u9644\u8fd1\u8def\u53e3\u591a\u5bb6\u5f00\u53d1\u5546\u4eac\u4e1c\u65b9\u5783\u573e\u8003\u8651\u9022\u4f4e\u5efa\u7acb\u5206\u7ea7\u9001\u5230\u9644\u8fd1\u514b\u91cc\u65af\u591a\u592b\u62c9\u65af\u8b66\u65b9\u7acb\u523b\u767b\u4e0a\u79ef\u5206\u7eff\u5361\u65f6\u95f4\u7684\u96f7\u950b\u7cbe\u795e\u591a\u5566\u98de\u673a\u87ba\u4e1d\u9489\u98de\u673a\u87ba\u4e1d\u9489\u673a\u5783\u573e\u5783\u573e\u4e86\u5730\u65b9";
    this.view.showArtist(descArtist);
    // The listener keeps this fragment so it can reach the activity for the toast.
    this.view.setClickListener(new IntroClickListener(this));
  }
}
