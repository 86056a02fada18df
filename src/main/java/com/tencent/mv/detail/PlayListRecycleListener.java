/*
 * Recycler callback for the play list that stops the play animation of each PlayListItemViewHolder
 * being recycled, so a highlighted row's animation does not keep running once its holder leaves
 * use. Holders of other types are ignored.
 */
package com.tencent.mv.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.widget.playAnimationView.PlayAnimationView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayListRecycleListener implements RecyclerView.RecyclerListener {
    final PlayListPopup owner;

    PlayListRecycleListener(PlayListPopup popup) {
        this.owner = popup;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof PlayListItemViewHolder) {
            View playIcon = ((PlayListItemViewHolder) holder).playIcon;
            ((PlayAnimationView) playIcon).stop();
        }
    }
}
