/*
 * Declares what a recommendation float layer view offers: callers install a holder factory and
 * listeners, hand over a list of recommend items, and then count, look up or scroll to item
 * positions.
 */
package com.tencent.mv.view.module.recommend.vm;

import com.tencent.mv.view.base.ViewContract;

import java.util.List;

/**
 * Implemented by RecommendFloatLayer, where findPositionByVideoId returns -1 if no item has that
 * video id.
 */
public interface RecommendFloatLayerView extends ViewContract {

    void setHolderFactory(HolderFactory factory);

    void setActionListener(RecommendActionListener listener);

    void setRetryListener(RetryListener listener);

    void setVisibilityListener(ItemVisibilityListener listener);

    void showError(String errMsg);

    void setFeeds(List<RecommendItem> items);

    void notifyDataChanged();

    int getItemCount();

    int findPositionByVideoId(long videoId);

    /**
     * A position from findPositionByVideoId can be passed here after checking it against -1.
     */
    void scrollToPosition(int position);
}
