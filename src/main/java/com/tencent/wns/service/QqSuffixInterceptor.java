/*
 * Appends ".qq" to report parameter 10, read as app_id, when WnsGlobal.needsQqSuffix approves,
 * then returns the same params object.
 */
package com.tencent.wns.service;

import com.tencent.wns.report.ReportInterceptor;
import com.tencent.wns.report.ReportParams;

final class QqSuffixInterceptor implements ReportInterceptor {
    @Override
    public ReportParams intercept(ReportParams para) {
        String app_id = para.getString(10);
        if (WnsGlobal.needsQqSuffix(app_id)) {
            para.set(10, app_id + ".qq");
        }
        return para;
    }
}
