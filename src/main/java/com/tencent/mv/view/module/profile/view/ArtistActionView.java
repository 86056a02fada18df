/*
 * Contract for a list-tab view on an artist page that shows or removes an Artist, takes a share
 * click listener and shows a follow state as a code, text and number.
 */
package com.tencent.mv.view.module.profile.view;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.mv.view.module.videolist.ListTabView;

public interface ArtistActionView extends ListTabView {
    void removeArtist(Artist artist);

    void setArtist(Artist artist);

    void setShareListener(View.OnClickListener onClickListener);

    void showFollowState(int state, String text, int value);
}
