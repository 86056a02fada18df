/*
 * Receives a recommend-feed detail response and whether it was loaded from the database.
 */
package com.tencent.mv.detail;

import GARNERIX.GetRecommendFeedDetailRsp;

public interface RecommendFeedDetailCallback {
    void onRecommendFeedDetailLoaded(GetRecommendFeedDetailRsp response, boolean fromDb);
}
