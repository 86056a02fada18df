package com.tencent.mv.module.profile.callback;

import GARNERIX.Artist;

/**
 * 歌手动作触发回调
 */
public interface ArtistAction {

    /**
     * 点击歌手事件
     *
     * @param artist 歌手
     */
    void onArtistAction(Artist artist);

}
