/*
 * Row contract for ArtistAlbumAdapter: getItemType returns an ItemType ordinal, ALBUM_ITEM 0 or
 * HEADER_ITEM 1, which serves as the view type.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public interface IArtistAlbumItem {
    // item type
    public static enum ItemType {
        ALBUM_ITEM, HEADER_ITEM;

        ItemType() {
            Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
        }
    }

    int getItemType();
}
