/*
 * Wraps one ChartVideo as a list row whose getItemType reports CHART_ITEM's ordinal, 0, from the
 * IArtistVideoItem enum.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.ChartVideo;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ArtistVideoItem implements IArtistVideoItem {
    public ChartVideo video;

    public ArtistVideoItem(ChartVideo video) {
        this.video = video;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public int getItemType() {
        return ItemType.CHART_ITEM.ordinal();
    }
}
