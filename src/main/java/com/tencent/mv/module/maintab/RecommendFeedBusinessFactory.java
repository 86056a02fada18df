/*
 * Wraps a recommend-feed response into one cache record. decodeList casts the JCE struct, encodes
 * it back to bytes under the fixed key "GetRecommendFeed", keeps the live object in extra and
 * stamps the current time. decodeMap offers no keyed form.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendFeedRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class RecommendFeedBusinessFactory implements JceListDecoder {

    public RecommendFeedBusinessFactory() {
        // Class reference used by the Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHackClass = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct rsp) {
        // Any other JceStruct subtype throws ClassCastException here, while null casts cleanly and
        // yields an empty list.
        GetRecommendFeedRsp recommendFeedRsp = (GetRecommendFeedRsp)rsp;
        ArrayList<BusinessData> dataList = new ArrayList<>();
        if (recommendFeedRsp != null) {
            BusinessData data = new BusinessData();
            data.setPrimeKey("GetRecommendFeed");
            data.setBinaryData(JceCodec.encode(recommendFeedRsp));
            data.extra = recommendFeedRsp;
            data.setTimeStamp(System.currentTimeMillis());
            dataList.add(data);
        }

        return dataList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct struct) {
        return null;
    }
}
