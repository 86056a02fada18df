/*
 * Item click listener that RecommendFloatLayer registers on its adapter through
 * setOnItemClickListener; it holds the owning layer, while artist, row and follow actions reach
 * the action listener through ItemActionDispatcher instead.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;

import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ItemClickHandler implements OnItemClickListener<RecommendItem> {
    final RecommendFloatLayer owner;

    ItemClickHandler(RecommendFloatLayer owner) {

        this.owner = owner;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, RecommendItem data, int position, int index) {

    }
}
