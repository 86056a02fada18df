/*
 * Passes the report's fields to the WNS client's sendReport and forwards the outcome to the
 * callback: either a result code alone, or 0 with a result bundle.
 */
package com.tencent.mv.report.agent;

import android.os.Bundle;

import com.tencent.component.utils.report.ReportCallback;
import com.tencent.component.utils.report.ReportHandler;
import com.tencent.component.utils.report.ReportItem;
import com.tencent.mv.wns.WnsClientHolder;
import com.tencent.wns.ipc.RequestInfo;

/**
 * Sends an indexed-field report (command, result code, time cost, detail) over the WNS report
 * channel.
 */
public class WnsReportAgent implements ReportHandler {
    @Override
    public void report(ReportItem item, final ReportCallback callback) {
        Bundle p = item.params;
        // uid is read twice: as a number for the first argument, and as a string with an empty
        // default for the second. A uid stored as a number leaves the string argument at that
        // empty default. A missing result_code or time_cost is sent as 0.
        WnsClientHolder.getInstance().getWnsClient().sendReport(readUin(p), p.getString("uid", ""),
                p.getString("comm_id"), p.getInt("result_code"), p.getInt("time_cost"), p.getString("detail"),
                new com.tencent.wns.ipc.ReportCallback() {
                    @Override
                    public void onResultCode(RequestInfo context, int resultCode) {
                        if (callback != null) {
                            callback.onResult(resultCode, null);
                        }
                    }

                    @Override
                    public boolean onResultBundle(RequestInfo context, Bundle bundle) {
                        if (callback != null) {
                            callback.onResult(0, bundle);
                        }
                        return true;
                    }
                });
    }

    /**
     * Accepts a numeric or text uid. Integer 123 gives 123, and " 42 " is trimmed to 42. A
     * missing, unparsable or other-typed value gives 0.
     */
    private static long readUin(Bundle p) {
        Object v = p.get("uid");
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }
}
