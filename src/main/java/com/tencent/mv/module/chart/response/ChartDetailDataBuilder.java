package com.tencent.mv.module.chart.response;

import GARNERIX.GetChartDetailRsp;

import com.qq.taf.jce.JceStruct;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.JceListDecoder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Map;

public class ChartDetailDataBuilder
    implements JceListDecoder
{
    public ChartDetailDataBuilder()
    {
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> localClass = NotDoVerifyClasses.class;
    }

    /**
     * Wraps the response in a one-element list keyed KEY_GET_CHART_DETAIL_RSP. A null struct gives
     * null, not an empty list, so callers must check for null.
     */
    @Override
    public ArrayList<BusinessData> decodeList(JceStruct paramJceStruct)
    {
        ArrayList<BusinessData> localArrayList = null;
        // Any struct that is not a GetChartDetailRsp fails here with a ClassCastException. A null
        // passes the cast and is caught by the check below.
        GetChartDetailRsp localGetChartDetailRsp = (GetChartDetailRsp)paramJceStruct;
        if (localGetChartDetailRsp != null)
        {
            BusinessData localBusinessData = new BusinessData();
            localBusinessData.setPrimeKey("KEY_GET_CHART_DETAIL_RSP");
            localBusinessData.setBinaryData(JceCodec.encode(localGetChartDetailRsp));
            localBusinessData.extra = localGetChartDetailRsp;
            // The timestamp is the wall-clock time of building this record, in milliseconds, not
            // the time the server answered.
            localBusinessData.setTimeStamp(Long.valueOf(System.currentTimeMillis()));
            localArrayList = new ArrayList<BusinessData>();
            localArrayList.add(localBusinessData);
        }
        return localArrayList;
    }

    /**
     * The map form is not provided: this always returns null.
     */
    @Override
    public Map<String, ArrayList<BusinessData>> decodeMap(JceStruct paramJceStruct)
    {
        return null;
    }
}
