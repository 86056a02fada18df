/*
 * Turns a recommend-feed detail response into one BusinessData for storage. It holds the response
 * object in extra, the JceCodec encoding as binary data, and the feed item's video id as the prime
 * key. Map decoding is not supported.
 */
package com.tencent.mv.detail;

import GARNERIX.GetRecommendFeedDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class RecommendFeedDetailConverter implements JceListDecoder {
    public RecommendFeedDetailConverter() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        GetRecommendFeedDetailRsp rsp = (GetRecommendFeedDetailRsp) jceStruct;
        ArrayList<BusinessData> list = new ArrayList();

        BusinessData data = new BusinessData();
        data.extra = rsp;
        // These encoded bytes are what RecommendFeedDetailHandler decodes when reading from the
        // database.
        data.setBinaryData(JceCodec.encode(rsp));
        // Requires feedItem.video to be present; a video id of 42 becomes the key "42".
        data.setPrimeKey(String.valueOf(((GetRecommendFeedDetailRsp) jceStruct).feedItem.video.videoId));

        list.add(data);
        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        // Returns null; callers must use decodeList.
        return null;
    }
}
