/*
 * Row contract whose getItemType returns an ItemType ordinal, CHART_ITEM 0 or VIDEO_ITEM 1;
 * ArtistVideoItem reports CHART_ITEM.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public interface IArtistVideoItem {
    // item type
    public static enum ItemType {
        CHART_ITEM, VIDEO_ITEM;

        ItemType() {
            Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
        }
    }

    int getItemType();
}
