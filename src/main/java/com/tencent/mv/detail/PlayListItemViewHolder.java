/*
 * Row holder for the play list. PlayListAdapter fills its view fields after construction, and
 * playIcon is cast to PlayAnimationView both when a row is bound and when it is recycled.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayListItemViewHolder extends RecyclerView.ViewHolder {

    final PlayListPopup owner;
    public View rootView;
    public TextView positionText;
    public TextView titleText;
    public TextView singerText;
    public View playIcon;

    public PlayListItemViewHolder(PlayListPopup popup, View itemView) {
        super(itemView);
        this.owner = popup;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

}
