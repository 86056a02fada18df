/*
 * Album list entry that holds a header title and returns the ordinal of ItemType.HEADER_ITEM as
 * its type, so reordering that enum changes the returned number.
 */
package com.tencent.mv.view.module.profile.impl;

import com.tencent.mv.view.module.profile.impl.adapter.IArtistAlbumItem;

public class ArtistAlbumHeaderItem implements IArtistAlbumItem {
    public String title;

    public ArtistAlbumHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return ItemType.HEADER_ITEM.ordinal();
    }
}
