/*
 * When a recommended video is picked, hands it to the header action listener to play, hides the
 * share panel and resets selectedStarCount to 0, so the previous star selection does not carry
 * over to the new video.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoSelectedListener
    implements RecommendedMVListener
{

    final VideoDetailFragment detail;

    VideoSelectedListener(VideoDetailFragment fragment)
    {
        detail = fragment;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRecommendedMVClick(Video video)
    {
        detail.headerActionListener.playVideo(video);
        detail.sharePanel.setVisibility(View.INVISIBLE);
        detail.selectedStarCount = 0;
    }
}
