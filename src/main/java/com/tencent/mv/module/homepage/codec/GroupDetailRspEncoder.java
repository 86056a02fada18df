/*
 * Wraps one GetGroupDetailRsp in a BusinessData entry for storage. The entry holds the JCE-encoded
 * bytes as binary data, the same object in extra, and the current time as its timestamp.
 * GroupDetailRspDecoder rebuilds extra by matching the same key; no map form is produced.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.GetGroupDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class GroupDetailRspEncoder implements JceListDecoder
{
    public GroupDetailRspEncoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct)
    {
        ArrayList<BusinessData> list = null;
        // The cast lets null through but throws ClassCastException for any other JceStruct type.
        GetGroupDetailRsp groupDetailRsp = (GetGroupDetailRsp)jceStruct;
        long timestamp = System.currentTimeMillis();
        if (groupDetailRsp != null)
        {
            BusinessData businessData = new BusinessData();
            // This key lacks the KEY_ prefix used by the other codecs, and the decoder matches it
            // exactly as written.
            businessData.setPrimeKey("GET_GROUP_DETAIL_RSP");
            byte encoded[] = JceCodec.encode(groupDetailRsp);
            businessData.setBinaryData(encoded);
            businessData.extra = groupDetailRsp;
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
