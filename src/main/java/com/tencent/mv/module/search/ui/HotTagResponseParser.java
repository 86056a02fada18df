/*
 * Wraps a decoded hot-tag response as a single BusinessData entry under its prime key. It keeps
 * both the response object and its Jce-encoded bytes, so the fragment can rebuild the response
 * when only the bytes are present.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchHotTagRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class HotTagResponseParser implements JceListDecoder {
    public HotTagResponseParser() {
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        // Any struct other than a hot-tag response fails this cast with ClassCastException.
        GetSearchHotTagRsp hotTagRsp = (GetSearchHotTagRsp) jceStruct;
        ArrayList<BusinessData> dataList = new ArrayList<>();
        BusinessData businessData = new BusinessData();
        businessData.extra = hotTagRsp;
        // Of the three parsers, only this one stores encoded bytes; they feed the JceCodec.decode
        // fallback in SearchFragment.handleHotTagRsp.
        businessData.setBinaryData(JceCodec.encode(hotTagRsp));
        // The fragment matches entries by startsWith on this exact text.
        businessData.setPrimeKey("GetSearchHotTag");
        dataList.add(businessData);
        return dataList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        // Map decoding is not supported and null is returned.
        return null;
    }
}
