/*
 * Wraps a decoded search-result response as a single BusinessData entry under the GetSearchResult
 * prime key, which SearchFragment's result handlers scan for.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchResultRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class SearchResultResponseParser implements JceListDecoder {
    public SearchResultResponseParser() {
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        // Any other struct type fails this cast with ClassCastException.
        GetSearchResultRsp rsp = (GetSearchResultRsp) jceStruct;
        ArrayList<BusinessData> dataList = new ArrayList<>();
        BusinessData businessData = new BusinessData();
        // Only the object is kept, with no encoded bytes, so the fragment uses an entry only while
        // its extra is a result response.
        businessData.extra = rsp;
        businessData.setPrimeKey("GetSearchResult");
        dataList.add(businessData);
        return dataList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        // Map decoding is not supported and null is returned.
        return null;
    }
}
