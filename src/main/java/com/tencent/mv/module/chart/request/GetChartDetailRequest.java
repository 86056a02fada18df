/*
 * Builds the network request for one chart's detail. The superclass gets the command name and
 * "Feed", an extra string joins command and chart id, and a GetChartDetailReq carrying the id
 * becomes the body.
 */
package com.tencent.mv.module.chart.request;

import GARNERIX.GetChartDetailReq;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.protocol.request.TinNetworkRequest;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GetChartDetailRequest extends TinNetworkRequest
{
    public GetChartDetailRequest(String chartId)
    {
        super("GetChartDetail", "Feed");
        Object[] formatArgs = new Object[2];
        formatArgs[0] = "GetChartDetail";
        formatArgs[1] = chartId;
        // Chart id "42" gives "GetChartDetail_42".
        addExtra(String.format("%s_%s", formatArgs));
        GetChartDetailReq chartDetailReq = new GetChartDetailReq();
        chartDetailReq.chartId = chartId;
        // Only debuggable builds set the preview flag, and the int setting is narrowed to a byte.
        if (AppDebug.isDebuggable())
            chartDetailReq.isPreviewMode = (byte)TinAppConfig.getPreviewSetting();
        this.req = chartDetailReq;
        // References NotDoVerifyClasses for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
}
