package com.tencent.mv.module.chart.request;

import GARNERIX.GetChartsListReq;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetChartsListRequest extends TinNetworkRequest
{
    public GetChartsListRequest(long uid)
    {
        super("GetChartsList", "Feed");
        // Plain concatenation with no separator, so 123 gives GetChartsList123. This differs from
        // the underscore form used by GetChartDetailRequest.
        addExtra("GetChartsList" + uid);
        // uid only shapes the extra string. It is never copied into the request body.
        GetChartsListReq chartsListReq = new GetChartsListReq();
        if (AppDebug.isDebuggable())
            chartsListReq.isPreviewMode = (byte)TinAppConfig.getPreviewSetting();
        this.req = chartsListReq;
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
