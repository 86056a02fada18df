/*
 * Packs a GetLibraryDetailRsp into a single BusinessData record for caching. The response is
 * JCE-encoded as binary data and also kept live in extra. The record gets the prime key
 * GET_LIBRARY_DETAIL_RSP and the current time as its timestamp. LibraryDetailDecoder later matches
 * that key to rebuild extra from the bytes.
 */
package com.tencent.mv.service.mvLibrary;

import GARNERIX.GetLibraryDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class LibraryDetailPacker implements JceListDecoder {
    public LibraryDetailPacker() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        ArrayList<BusinessData> businessDatas = null;
        GetLibraryDetailRsp response = (GetLibraryDetailRsp) jceStruct;
        long curTime = System.currentTimeMillis();
        // A null response makes this method return null, not an empty list, so callers must check
        // for null.
        if (response != null) {
            BusinessData businessData = new BusinessData();
            businessData.setPrimeKey("GET_LIBRARY_DETAIL_RSP");
            businessData.setBinaryData(JceCodec.encode(response));
            businessData.extra = response;
            businessData.setTimeStamp(Long.valueOf(curTime));
            businessDatas = new ArrayList();
            businessDatas.add(businessData);
        }
        return businessDatas;
    }

    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        return null;
    }
}
