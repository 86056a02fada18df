/*
 * Wraps a ReportData record and an optional map of extra values so the pair can be queued. The
 * constructor fills the record's device and session fields at the moment the entry is created. It
 * also copies the extras and adds a formatted creation time to the copy.
 */
package com.tencent.mv.staticstic.event;

import GARNERIX.ReportData;

import android.os.Build;

import com.tencent.component.utils.queue.item.QueueItem;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppVersion;
import com.tencent.mv.report.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportDataEntry implements QueueItem {
    /**
     * SimpleDateFormat is not thread-safe, so every use of this shared instance goes through a
     * lock on the instance itself.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ReportData reportData;
    public Map<Integer, String> extras;

    public ReportDataEntry(ReportData reportData, Map<Integer, String> extra) {
        if (reportData != null) {
            // cdate is in whole seconds: System.currentTimeMillis() of 1700000000999 becomes
            // 1700000000.
            reportData.cdate = System.currentTimeMillis()/1000;
            reportData.appVersion = AppVersion.getVersionName();
            reportData.sdkVersion = Build.VERSION.SDK_INT + "";
            reportData.uid = AppContext.getLoginHelper().getUid();
            reportData.manufacturer = Build.BRAND;
            reportData.model = Build.MODEL;
            reportData.OS = Build.VERSION.RELEASE;
            reportData.reachablily = ReportUtils.getNetworkTypeName();
            reportData.reportVersion = "1.1";

            // A null reportData is left unstamped, and the field stays null.
            this.reportData = reportData;
        }

        if (extra != null) {
            // The copy means the put below never changes the caller's map.
            this.extras = new HashMap<Integer, String>(extra);
            String createdAt;
            synchronized (DATE_FORMAT) {
                createdAt = DATE_FORMAT.format(new Date(System.currentTimeMillis()));
            }
            // Key 0 is reserved for the creation time and replaces any value the caller put under
            // 0.
            this.extras.put(0, createdAt);
        }
    }
}
