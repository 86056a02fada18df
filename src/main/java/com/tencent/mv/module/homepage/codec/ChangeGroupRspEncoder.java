/*
 * Wraps one ChangeGroupRsp in a BusinessData entry for storage. The entry holds the JCE-encoded
 * bytes as binary data, the live object in extra, and the current time as its timestamp.
 * ChangeGroupRspDecoder later rebuilds extra from those bytes by matching the same key; no map
 * form is produced.
 */
package com.tencent.mv.module.homepage.codec;

import GARNERIX.ChangeGroupRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class ChangeGroupRspEncoder implements JceListDecoder
{

    public ChangeGroupRspEncoder()
    {
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct jceStruct)
    {
        ArrayList<BusinessData> list = null;
        // The cast lets null through but throws ClassCastException for any other JceStruct type.
        ChangeGroupRsp changeGroupRsp = (ChangeGroupRsp)jceStruct;
        long timestamp = System.currentTimeMillis();
        if (changeGroupRsp != null)
        {
            BusinessData businessData = new BusinessData();
            businessData.setPrimeKey("KEY_CHANGE_GROUP_RSP");
            byte encoded[] = JceCodec.encode(changeGroupRsp);
            businessData.setBinaryData(encoded);
            // extra holds the same instance that was encoded, so later changes to the object are
            // not reflected in the stored bytes.
            businessData.extra = changeGroupRsp;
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
