/*
 * Packs a GetArtistProfileRsp into one BusinessData record for caching. The response is
 * JCE-encoded as binary data and also kept live in extra. The record gets the prime key
 * GetArtistProfileRsp and the current time as its timestamp. ArtistProfileDecoder later matches
 * that key to rebuild extra from the bytes.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetArtistProfileRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class ArtistProfilePacker implements JceListDecoder {
    public ArtistProfilePacker() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        ArrayList<BusinessData> businessDatas = new ArrayList();
        GetArtistProfileRsp response = (GetArtistProfileRsp) jceStruct;
        // A null response gives an empty list, never null.
        if (response != null) {
            BusinessData businessData = new BusinessData();
            businessData.setPrimeKey("GetArtistProfileRsp");
            businessData.setBinaryData(JceCodec.encode(response));
            long curTime = System.currentTimeMillis();
            businessData.setTimeStamp(Long.valueOf(curTime));
            businessData.extra = response;
            businessDatas.add(businessData);
        }
        return businessDatas;
    }

    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        return null;
    }
}
