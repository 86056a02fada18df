/*
 * Handles a tap on an artist row's follow button. It hands the click and the row's Artist to the
 * adapter's listener, then redraws the row's counts line from that Artist. It also resets the
 * button's selected state and text colour from the same Artist. bindItem creates one instance per
 * row, fixing the adapter, Artist and view holder.
 */
package com.tencent.mv.view.module.classification.vm.impl.artist;

import GARNERIX.Artist;

import android.graphics.Color;
import android.view.View;

import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.widget.follow.FollowBtnView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistFollowClickListener implements View.OnClickListener {
    final ArtistListAdapter adapter;
    final Artist artist;
    final MvViewHolder holder;

    ArtistFollowClickListener(ArtistListAdapter adapter, Artist artist, MvViewHolder holder) {
        this.adapter = adapter;
        this.artist = artist;
        this.holder = holder;
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onArtistClick(view, artist);
            // The refresh runs after the callback, so it shows whatever mvCount, fansCount and
            // hasFollow the Artist holds once the listener returns. With no listener set, nothing
            // is redrawn.
            holder.setText(ViewIds.desc, String.format("%sMV  %s\u7c89\u4e1d", FormatUtils.formatCount((long) artist.mvCount), FormatUtils.formatCount((long) artist.fansCount)));
            ((FollowBtnView) holder.findView(ViewIds.like_singer)).setAnimSelected(artist.hasFollow == 1, false);
            if (artist.hasFollow == 1) {
                ((FollowBtnView) holder.findView(ViewIds.like_singer)).setTextColor(0xff808080);
            } else {
                ((FollowBtnView) holder.findView(ViewIds.like_singer)).setTextColor(Color.BLACK);
            }
        }
    }
}
