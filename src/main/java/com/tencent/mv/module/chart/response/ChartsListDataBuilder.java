/*
 * Wraps a decoded charts-list response into a one-element BusinessData list. decodeList stores the
 * response twice: as JCE-encoded bytes under a fixed prime key and as the live object in extra,
 * stamped with the current time. ChartsListPostProcessor matches that key to rebuild extra.
 * decodeMap returns null.
 */
package com.tencent.mv.module.chart.response;

import GARNERIX.GetChartsListRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class ChartsListDataBuilder
    implements JceListDecoder
{
    public ChartsListDataBuilder()
    {
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public ArrayList<BusinessData> decodeList(JceStruct struct)
    {
        ArrayList<BusinessData> list = null;
        // A struct of another type fails here with ClassCastException, but null passes the cast.
        GetChartsListRsp rsp = (GetChartsListRsp)struct;
        if (rsp != null)
        {
            BusinessData data = new BusinessData();
            data.setPrimeKey("KEY_GET_CHARTS_LIST_RSP");
            data.setBinaryData(JceCodec.encode(rsp));
            data.extra = rsp;
            data.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
            list = new ArrayList<BusinessData>();
            list.add(data);
        }
        // A null struct yields null rather than an empty list.
        return list;
    }

    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct struct)
    {
        return null;
    }
}
