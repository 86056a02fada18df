package com.tencent.mv.module.chart.request;

import GARNERIX.GetChartDetailReq;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetChartDetailRequest extends TinNetworkRequest
{
    public GetChartDetailRequest(String paramString)
    {
        super("GetChartDetail", "Feed");
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = "GetChartDetail";
        arrayOfObject[1] = paramString;
        // Builds the extra as GetChartDetail_<chartId>. For example, chart id 42 gives
        // GetChartDetail_42, so each chart id yields its own string.
        String str = String.format("%s_%s", arrayOfObject);
        addExtra(str);
        GetChartDetailReq localGetChartDetailReq = new GetChartDetailReq();
        localGetChartDetailReq.chartId = paramString;
        // Preview mode is only set in debuggable builds. Otherwise the field keeps the default
        // from the request struct.
        if (AppDebug.isDebuggable())
            localGetChartDetailReq.isPreviewMode = (byte)TinAppConfig.getPreviewSetting();
        this.req = localGetChartDetailReq;
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> localClass = NotDoVerifyClasses.class;
    }
}
