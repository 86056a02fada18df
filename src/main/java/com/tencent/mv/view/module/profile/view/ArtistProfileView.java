/*
 * Generic page view contract for an artist profile that shows an Artist, clears its content,
 * toggles loading, and passes view clicks and list item clicks to listeners set by the caller.
 */
package com.tencent.mv.view.module.profile.view;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.mv.view.base.ViewContract;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.videolist.PageView;

public interface ArtistProfileView<T> extends ViewContract, PageView<T> {
    void clearContent();

    void setClickListener(View.OnClickListener onClickListener);

    void setOnItemClickListener(OnItemClickListener onItemClickListener);

    void showArtist(Artist artist);

    void showLoading(boolean show);
}
