/*
 * Wraps one GetContributorListRsp in a BusinessData entry for storage. The entry holds the
 * JCE-encoded bytes as binary data, the same object in extra, and the current time as its
 * timestamp. ContributorListRspDecoder rebuilds extra from the bytes by matching the same key; no
 * map form is produced.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetContributorListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class ContributorListRspEncoder implements JceListDecoder
{

    public ContributorListRspEncoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct)
    {
        ArrayList<BusinessData> list = null;
        // The cast lets null through but throws ClassCastException for any other JceStruct type.
        GetContributorListRsp contributorListRsp = (GetContributorListRsp)jceStruct;
        long timestamp = System.currentTimeMillis();
        if (contributorListRsp != null)
        {
            BusinessData businessData = new BusinessData();
            businessData.setPrimeKey("KEY_GET_CONTRIBUTOR_LIST_RSP");
            byte encoded[] = JceCodec.encode(contributorListRsp);
            businessData.setBinaryData(encoded);
            // extra shares the encoded instance, so later changes to the object are not reflected
            // in the stored bytes.
            businessData.extra = contributorListRsp;
            businessData.setTimeStamp(Long.valueOf(timestamp));
            list = new ArrayList<>();
            list.add(businessData);
        }
        // Null input yields null rather than an empty list; otherwise the list holds exactly one
        // entry.
        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct jceStruct)
    {
        // No keyed map is built, so every input returns null.
        return null;
    }
}
