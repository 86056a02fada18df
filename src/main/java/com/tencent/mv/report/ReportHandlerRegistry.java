/*
 * Maps each report payload class to the agent that handles it, through the inherited register
 * call, with one call per pair.
 */
package com.tencent.mv.report;

import com.tencent.component.utils.registry.HandlerRegistry;
import com.tencent.mv.report.agent.MailReportAgent;
import com.tencent.mv.report.agent.MessageReportAgent;
import com.tencent.mv.report.agent.StoreReportAgent;
import com.tencent.mv.report.agent.WnsReportAgent;
import com.tencent.mv.report.payload.DefaultReport;
import com.tencent.mv.report.payload.JsonReportBuilder;
import com.tencent.mv.report.payload.ReportFieldIndex;
import com.tencent.mv.report.payload.SecondaryReport;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ReportHandlerRegistry extends HandlerRegistry {
    /**
     * All pairings are made in the constructor, so they exist as soon as the object does. They
     * follow no naming pattern (SecondaryReport goes to MessageReportAgent), so trace a payload's
     * handler from this list, not from class names.
     */
    public ReportHandlerRegistry() {
        register(SecondaryReport.class, new MessageReportAgent());
        register(ReportFieldIndex.class, new WnsReportAgent());
        register(JsonReportBuilder.class, new StoreReportAgent());
        register(DefaultReport.class, new MailReportAgent());
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
