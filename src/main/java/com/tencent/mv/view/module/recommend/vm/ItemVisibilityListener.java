/*
 * Callback told when the recommendation item at a position is shown or hidden.
 */
package com.tencent.mv.view.module.recommend.vm;

public interface ItemVisibilityListener {

    void onItemShown(RecommendItem item, int position);

    void onItemHidden(RecommendItem item, int position);
}
