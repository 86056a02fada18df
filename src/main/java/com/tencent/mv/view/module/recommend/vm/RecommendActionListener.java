/*
 * Receives user actions from the float layer: ItemActionDispatcher sends row, artist and selection
 * events, and UpLevelClickListener sends up-level taps.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface RecommendActionListener {

    void onItemClick(RecommendItem item, int position);

    boolean onItemSelectChanged(boolean selected, RecommendItem item, int position);

    void onArtistClick(RecommendItem item, int position);

    void onUpLevelClick();

}
