/*
 * Restores a cached recommend-feed detail by decoding the first BusinessData's binary data into
 * GetRecommendFeedDetailRsp and storing it in that entry's extra field.
 */
package com.tencent.mv.detail;

import GARNERIX.GetRecommendFeedDetailRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class RecommendFeedDetailHandler implements DbDecoder {

    public RecommendFeedDetailHandler() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> dbData) {
        // A null or empty list is left alone, and entries after the first are never decoded.
        if (dbData != null && !dbData.isEmpty()) {
            BusinessData data = dbData.get(0);
            // Without bytes, extra keeps whatever it already held.
            if (data.getBinaryData() != null) {
                data.extra = JceCodec.decode(GetRecommendFeedDetailRsp.class, data.getBinaryData());
            }
        }
    }
}
