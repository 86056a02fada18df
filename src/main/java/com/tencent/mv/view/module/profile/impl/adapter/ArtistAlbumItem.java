/*
 * Wraps one Album as an album row for ArtistAlbumAdapter, which reads the public album field
 * directly and handles it being null.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import GARNERIX.Album;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ArtistAlbumItem implements IArtistAlbumItem {
    public Album album;

    public ArtistAlbumItem(Album album) {
        this.album = album;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public int getItemType() {
        return ItemType.ALBUM_ITEM.ordinal();
    }
}
