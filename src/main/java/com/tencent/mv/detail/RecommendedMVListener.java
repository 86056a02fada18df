/*
 * Receives the Video of a recommended row when RecommendedMVAdapter sees that row clicked.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

public interface RecommendedMVListener {

    void onRecommendedMVClick(Video video);
}
