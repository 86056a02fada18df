package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendReq;

import com.tencent.mv.common.util.log.Logger;
import com.tencent.mv.protocol.request.TinNetworkRequest;

public class GetRecommendRequest extends TinNetworkRequest {
    public GetRecommendRequest(String privateKey) {
        super("GetRecommend", "Feed");

        setPrivateKey(privateKey);

        // Logs only whether a key was given and masks its value.
        Logger.d("GetRecommendRequest", "private key:" + (privateKey == null ? "null" : "***"));

        requestBody = new GetRecommendReq();
    }

}
