package com.tencent.mv.module.profile.callback;

import GARNERIX.Artist;

import com.tencent.mv.view.base.ScreenCallbacks;

/**
 * "我的"视图
 */
public interface ProfileView extends ScreenCallbacks {

    /**
     * 歌手动作触发回调
     *
     * @param artistAction 回调
     */
    void setArtistAction(ArtistAction artistAction);

    /**
     * 展示"我的"相关信息
     *
     * @param artist 歌手
     */
    void showArtist(Artist artist);
}
