/*
 * Adapter state listener that turns row actions into RecommendActionListener calls on the owning
 * layer, reading owner.actionListener at each event so a listener set after initView still
 * applies.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.impl.adapter.ItemActionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemActionDispatcher implements ItemActionListener {
    final RecommendFloatLayer owner;

    ItemActionDispatcher(RecommendFloatLayer owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, RecommendItem item, int position) {

        if (owner.actionListener != null) {

            // Taps on the artist view go to onArtistClick, and a tap on any other view counts as a
            // row click.
            if (view.getId() == ViewIds.mv_artist) {
                owner.actionListener.onArtistClick(item, position);
            } else {
                owner.actionListener.onItemClick(item, position);
            }
        }
    }

    @Override
    public boolean interceptFollowClick(View view, RecommendItem item, int position) {

        // Passes the state the view would switch to, the inverse of isSelected(), so a selected
        // view yields false. The listener's answer is returned to the adapter, and with no
        // listener the result is true.
        if (owner.actionListener != null) {
            return owner.actionListener.onItemSelectChanged(
                    !view.isSelected(), item, position
            );
        }

        return true;
    }
}
