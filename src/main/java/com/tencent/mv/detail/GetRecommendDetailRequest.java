/*
 * Builds the GetRecommendFeedDetail request from a video id and a recommend type string. The extra
 * key has the video id appended, e.g. GetRecommendFeedDetail7 for video 7, so keys differ per
 * video but not per type.
 */
package com.tencent.mv.detail;

import GARNERIX.GetRecommendFeedDetailReq;

import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetRecommendDetailRequest extends TinNetworkRequest {
    public GetRecommendDetailRequest(long videoId, String recommendType) {
        super("GetRecommendFeedDetail", "Detail", true);
        addExtra("GetRecommendFeedDetail" + videoId);
        GetRecommendFeedDetailReq req = new GetRecommendFeedDetailReq();
        req.videoId = videoId;
        req.recommendType = recommendType;
        this.req = req;
        // 引用补丁类，避免本类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }
}
