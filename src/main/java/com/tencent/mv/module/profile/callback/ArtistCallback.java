package com.tencent.mv.module.profile.callback;

import GARNERIX.Artist;

/**
 * 回调
 */
public interface ArtistCallback {

    /**
     * 歌手被选中
     *
     * @param artist 歌手
     */
    void onArtistSelected(Artist artist);
}
