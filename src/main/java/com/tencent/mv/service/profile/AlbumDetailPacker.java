/*
 * Packs a GetAlbumDetailRsp into one BusinessData record for caching. The response is JCE-encoded
 * as binary data and also kept live in extra. The record gets the prime key GetAlbumDetailRsp and
 * the current time as its timestamp. AlbumDetailDecoder later matches that key to rebuild extra
 * from the bytes.
 */
package com.tencent.mv.service.profile;

import GARNERIX.GetAlbumDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class AlbumDetailPacker implements JceListDecoder {
    public AlbumDetailPacker() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        ArrayList<BusinessData> businessDatas = new ArrayList();
        GetAlbumDetailRsp response = (GetAlbumDetailRsp) jceStruct;
        // A null response gives an empty list, never null.
        if (response != null) {
            BusinessData businessData = new BusinessData();
            businessData.setPrimeKey("GetAlbumDetailRsp");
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
