/*
 * Packs a fresh video detail response into one BusinessData for the database. It holds the object
 * itself in extra, its JceCodec bytes as binary data, and the video id as the prime key. Map
 * decoding is not supported.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class VideoDetailConverter implements JceListDecoder {
    public VideoDetailConverter() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        // Any other JceStruct type throws ClassCastException here.
        GetVideoDetailRsp rsp = (GetVideoDetailRsp) jceStruct;
        ArrayList<BusinessData> list = new ArrayList<>();

        BusinessData data = new BusinessData();
        data.extra = rsp;
        // The encoded bytes are what VideoDetailCacheDecoder later decodes.
        data.setBinaryData(JceCodec.encode(rsp));
        // Requires the response's video to be present; a videoId of 42 gives the key "42".
        data.setPrimeKey(String.valueOf(((GetVideoDetailRsp) jceStruct).video.videoId));

        list.add(data);

        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        // Returns null; callers must use decodeList.
        return null;
    }
}
