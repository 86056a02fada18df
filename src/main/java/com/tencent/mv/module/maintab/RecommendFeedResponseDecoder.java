/*
 * Restores cached recommend-feed records, the reverse of RecommendFeedBusinessFactory.decodeList.
 * For each item whose prime key starts with "GetRecommendFeed", it rebuilds the
 * GetRecommendFeedRsp from the stored bytes into extra.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendFeedRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class RecommendFeedResponseDecoder implements DbDecoder {
    public RecommendFeedResponseDecoder() {
        // Class reference used by the Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> bd) {
        if (bd != null && bd.size() > 0) {
            for (BusinessData item : bd) {
                String primeKey = item.getPrimeKey();
                // startsWith rather than equals, so a key that has more text after
                // "GetRecommendFeed" also matches. Items with any other key keep their current
                // extra.
                if (primeKey.startsWith("GetRecommendFeed")) {
                    item.extra = JceCodec
                            .decode(GetRecommendFeedRsp.class, item.getBinaryData());
                }
            }
        }
    }
}
