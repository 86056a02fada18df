/*
 * Sends a batch of ReportData records by wrapping them in a ReportDataRequest and submitting it as
 * a TinTask to the business held by the TinBusinessService singleton.
 */
package com.tencent.mv.staticstic.report;

import GARNERIX.CommpassData;
import GARNERIX.ReportData;

import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.staticstic.event.ReportDataRequest;

import java.util.ArrayList;

public class ReportSender
{
    /**
     * Nothing is returned, and no reference to the request or task is kept here.
     */
    public static void reportData(ArrayList<ReportData> data, CommpassData commpassData)
    {
        ReportDataRequest request = new ReportDataRequest(data, commpassData);
        TinTask task = new TinTask(request, null, null, 0);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }
}
