/*
 * Rebuilds a cached video detail by decoding the first BusinessData's bytes into GetVideoDetailRsp
 * and storing it in extra; it is the read side of VideoDetailConverter.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoDetailRsp;

import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.DbDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class VideoDetailCacheDecoder implements DbDecoder {

    public VideoDetailCacheDecoder() {
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void decode(ArrayList<BusinessData> dbData) {
        // A null or empty list is left alone, and entries after the first are never decoded.
        if (dbData != null && !dbData.isEmpty()) {
            BusinessData data = dbData.get(0);
            if (data.getBinaryData() != null) {
                data.extra = JceCodec.decode(GetVideoDetailRsp.class, data.getBinaryData());

                // The null check covers a decode that returns null; otherwise videoSetRsp is
                // cleared, so a detail read from the database never carries a video set response.
                if (data.extra != null) {
                    ((GetVideoDetailRsp) data.extra).videoSetRsp = null;
                }
            }
        }
    }
}
