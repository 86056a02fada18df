/*
 * Turns a decoded search-association response into the one-entry list form the list service takes.
 * The entry is tagged with a prime key so SearchFragment can pick it out of the event params
 * later.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchAssociationRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

public class AssociationResponseParser implements JceListDecoder {
    public AssociationResponseParser() {
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct) {
        // The cast throws ClassCastException for any other struct type, so this decoder fits only
        // the association key it is registered under.
        GetSearchAssociationRsp associationRsp = (GetSearchAssociationRsp) jceStruct;
        ArrayList<BusinessData> dataList = new ArrayList<>();
        // The whole response rides in extra and no encoded bytes are stored, so the fragment can
        // use this entry only while extra is still an association response.
        BusinessData businessData = new BusinessData();
        businessData.extra = associationRsp;
        businessData.setPrimeKey("GetSearchAssociation");
        dataList.add(businessData);
        return dataList;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct) {
        // Map decoding is not supported here and callers receive null.
        return null;
    }
}
