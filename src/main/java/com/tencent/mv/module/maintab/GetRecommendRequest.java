/*
 * Network request named "GetRecommend" in "Feed". It attaches the caller's key as an extra and
 * sends an empty GetRecommendReq.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendReq;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.request.TinNetworkRequest;

public class GetRecommendRequest extends TinNetworkRequest {
    public GetRecommendRequest(String privateKey) {
        super("GetRecommend", "Feed");

        addExtra(privateKey);

        // Only whether the key is null reaches the log; a non-null key is masked as "***".
        QZoneLog.debug("GetRecommendRequest", "private key:" + (privateKey == null ? "null" : "***"));

        this.req = new GetRecommendReq();
    }

}
