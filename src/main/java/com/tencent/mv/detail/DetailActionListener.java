package com.tencent.mv.detail;

import GARNERIX.Video;

import android.view.View;

/**
 * Clicks in the detail list (header, related videos, blank view) handed to the detail page.
 */
public interface DetailActionListener {
    void playVideo(Video video);

    void onSharePanelShown(Video video, View anchor);

    void onSwitchFullscreen();

    void onOpenFullScreen();

    void onArtistClick();

    void onReload();

    void onSendStartClicked();

    void onShowRank();

    void onFollowArtist();
}
