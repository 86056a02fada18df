/*
 * Callbacks through which MVSetAdapter reports clicks: selecting a video, a video's more action,
 * and the more and like actions for the whole set.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.view.View;

public interface MVSetListener {

    void onVideoSelected(Video video, MVSetItemView setItemView);

    void onSetMoreClick(VideoSet videoSet, View clickedView);

    void onSetLikeClick(VideoSet videoSet, View clickedView);

    void onVideoMoreClick(Video video, View clickedView);
}
