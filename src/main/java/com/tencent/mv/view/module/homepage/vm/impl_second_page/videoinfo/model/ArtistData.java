/*
 * Wraps an Artist in a serializable holder that keeps only its display name from ArtistNames. A
 * null artist yields null.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model;

import GARNERIX.Artist;

import com.tencent.mv.artist.ArtistNames;

import java.io.Serializable;

/**
 * 协议数据的封装。
 */
public class ArtistData implements Serializable {
    public String name;

    public static ArtistData create(Artist artist) {
        if (artist == null) {
            return null;
        } else {
            ArtistData artistData = new ArtistData();
            artistData.name = ArtistNames.getDisplayName(artist);
            return artistData;
        }
    }
}
