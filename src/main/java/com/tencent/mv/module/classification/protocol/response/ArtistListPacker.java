/*
 * Turns a GetArtistListRsp into a one-element cache list. decodeList wraps the response in a
 * BusinessData keyed GET_ARTIST_LIST_RSP that carries both its JceCodec bytes and the live object,
 * stamped with the current time. ArtistListDecoder matches that key prefix to rebuild the object
 * from the bytes.
 */
package com.tencent.mv.module.classification.protocol.response;

import GARNERIX.GetArtistListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

/**
 * 艺人列表打包器
 */
public class ArtistListPacker implements JceListDecoder {
    public ArtistListPacker() {
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        ArrayList<BusinessData> result = null;
        // A non-null struct of any other type throws ClassCastException. A null struct gives a
        // null list, not an empty one.
        GetArtistListRsp response = (GetArtistListRsp) jceStruct;
        long time = System.currentTimeMillis();
        if (response != null) {
            BusinessData cache = new BusinessData();
            cache.setPrimeKey("GET_ARTIST_LIST_RSP");
            cache.setBinaryData(JceCodec.encode(response));
            cache.extra = response;
            cache.setTimeStamp(time);
            result = new ArrayList<>();
            result.add(cache);
        }
        return result;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct qMzJceStruct) {
        return null;
    }
}
