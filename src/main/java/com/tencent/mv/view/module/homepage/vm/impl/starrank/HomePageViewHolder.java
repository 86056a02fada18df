/*
 * A RecyclerView holder that wraps one pooled home-page group view and keeps a reference to the
 * HomePageAdapter that created it. The adapter reads the view back from itemView and casts it by
 * group type when binding.
 */
package com.tencent.mv.view.module.homepage.vm.impl.starrank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HomePageViewHolder extends RecyclerView.ViewHolder
{
    final HomePageAdapter adapter;

    public HomePageViewHolder(HomePageAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}
