/*
 * Turns each download report from the network module into a flat string map and sends it through
 * ReportUtils.reportDefaultEvent; a null report is ignored.
 */
package com.tencent.mv.common.init;

import com.tencent.component.network.downloader.report.DownloadReport;
import com.tencent.component.network.module.report.ReportHandler;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

final class NetworkReportListener extends ReportHandler
{
    NetworkReportListener() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onReport(final DownloadReport report) {
        if (report != null) {
            // Every value is built by string concatenation, so a null message, url or server ip is
            // sent as the text "null" instead of being left out.
            final Map<String, String> map = new HashMap<String, String>(16);
            map.put("Size", "" + report.fileSize);
            // Cost time is narrowed to int before it is turned into text.
            map.put("CostTime", "" + (int)report.costTime);
            map.put("ErrCode", "" + report.errorCode);
            map.put("ErrMsg", "" + report.errorMessage);
            map.put("Url", "" + report.url);
            map.put("ServerIp", "" + report.serverIp);
            map.put("ExtraFrequency", "1");
            ReportUtils.reportDefaultEvent(map);
        }
    }
}
