/*
 * Builds statistics reports and hands each one, wrapped in a ReportDataEntry, to AppContext's
 * statistics manager. Click reports fill the entry's integer-keyed field map and leave its
 * ReportData null. Event reports carry a ReportData with an event ID and a string map, and leave
 * the field map null. All video reports go through one private helper under event ID 20000, and
 * separate helpers name the current network and look for signs of a rooted device.
 */
package com.tencent.mv.report;

import GARNERIX.ReportData;
import GARNERIX.Video;

import android.net.NetworkInfo;
import android.os.Build;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.staticstic.event.ReportDataEntry;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportUtils {
    public ReportUtils() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    /**
     * Sends the map exactly as given, with a null ReportData.
     */
    public static void reportFields(Map<Integer, String> map) {
        AppContext.getStatisticsManager().report(new ReportDataEntry(null, map));
    }

    public static void reportClick(String op1, String op2, String op3) {
        reportClick(op1, op2, op3, null);
    }

    /**
     * Only op3 is logged; the three-argument overload reaches here with a null extra.
     */
    public static void reportClick(String op1, String op2, String op3, Map<Integer, String> extra) {
        QZoneLog.info("reportClick", "op3:" + op3);
        reportFields(buildClickFields(op1, op2, op3, extra));
    }

    /**
     * Key 0 gets the current time, formatted under a lock on the shared
     * ReportDataEntry.DATE_FORMAT so that concurrent callers take turns with it. Keys 2 to 4 hold
     * op1 to op3, with null turned into an empty string, and key 1 is left unset. Extras are
     * copied last and so override those keys: an extra {4: "x"} with op3 "play" leaves key 4 as
     * "x".
     */
    public static HashMap<Integer, String> buildClickFields(String op1, String op2, String op3, Map<Integer, String> extra) {
        HashMap<Integer, String> fields = new HashMap<>();
        synchronized (ReportDataEntry.DATE_FORMAT) {
            fields.put(0, ReportDataEntry.DATE_FORMAT.format(new Date(System.currentTimeMillis())));
        }
        fields.put(2, op1 == null ? "" : op1);
        fields.put(3, op2 == null ? "" : op2);
        fields.put(4, op3 == null ? "" : op3);
        if (extra != null) {
            fields.putAll(extra);
        }
        return fields;
    }

    /**
     * Copies the caller's map so later changes don't reach the queued report; a null map throws
     * NullPointerException from the HashMap copy constructor.
     */
    public static void reportEvent(String eventID, Map<String, String> map) {
        ReportData reportData = new ReportData();
        reportData.eventID = eventID;
        reportData.data = new HashMap<>(map);
        AppContext.getStatisticsManager().report(new ReportDataEntry(reportData, null));
    }

    public static void reportCustomEvent(String eventID, Map<String, String> map) {
        ReportData reportData = new ReportData();
        reportData.eventID = eventID;
        reportData.data = new HashMap<>(map);
        AppContext.getStatisticsManager().report(new ReportDataEntry(reportData, null));
    }

    /**
     * Same shape as reportEvent, with the event ID fixed to "100000".
     */
    public static void reportDefaultEvent(Map<String, String> map) {
        ReportData reportData = new ReportData();
        reportData.eventID = "100000";
        reportData.data = new HashMap<>(map);
        AppContext.getStatisticsManager().report(new ReportDataEntry(reportData, null));
    }

    /**
     * Each public video method passes a type code to reportVideoEvent: shown 0, clicked 1, list
     * shown 2, download 3, shared 4, liked 5. Only the shown report takes extra fields.
     */
    public static void reportVideoShown(Video video, HashMap<String, String> extra) {
        reportVideoEvent(video, "0", extra);
    }

    public static void reportVideoClicked(Video video) {
        reportVideoEvent(video, "1", null);
    }

    public static void reportVideoListShown() {
        reportVideoEvent(null, "2", null);
    }

    public static void reportVideoDownload(Video video) {
        reportVideoEvent(video, "3", null);
    }

    public static void reportVideoShared(Video video) {
        reportVideoEvent(video, "4", null);
    }

    public static void reportVideoLiked(Video video) {
        reportVideoEvent(video, "5", null);
    }

    /**
     * Unlike reportEvent, this method does not copy extra: the caller's own map receives the new
     * keys and becomes the report data. With a null video only "type" is set, as in the list-shown
     * report.
     */
    private static void reportVideoEvent(Video video, String type, HashMap<String, String> extra) {
        HashMap<String, String> data = extra;
        if (data == null) {
            data = new HashMap<>();
        }
        data.put("type", type);
        if (video != null) {
            data.put("mvid", "" + video.videoId);
            // Only the first artist's ID is sent; a null or empty list leaves singerid out.
            if (!(video.artistList == null || video.artistList.isEmpty())) {
                data.put("singerid", "" + video.artistList.get(0).artistId);
            }
            if (video.reportFields != null) {
                data.put("sourceid", "" + video.reportFields.sourceid);
                data.put("recommend", "" + video.reportFields.recommend);
            }
        }
        ReportData reportData = new ReportData();
        reportData.eventID = "20000";
        reportData.data = data;
        AppContext.getStatisticsManager().report(new ReportDataEntry(reportData, null));
    }

    /**
     * Turns NetworkUtils' network-type code into a label; any code not listed, 1 included, gives
     * "unknown".
     */
    public static String getNetworkTypeName() {
        switch (NetworkUtils.getNetworkType(AppContext.getApplication())) {
            case 0:
                return "WIFI";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            default:
                return "unknown";
        }
    }

    /**
     * Returns a subtype name only for mobile connections (type 0,
     * ConnectivityManager.TYPE_MOBILE); no active network, or any other type, gives an empty
     * string.
     */
    public static String getMobileNetworkSubtype() {
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
        return (networkInfo == null || networkInfo.getType() != 0) ? "" : subtypeName(networkInfo.getSubtype());
    }

    /**
     * The numbers follow TelephonyManager's NETWORK_TYPE constants, so 13 maps to LTE; unlisted
     * values, 0 included, give an empty string.
     */
    private static String subtypeName(int subtype) {
        switch (subtype) {
            case 1:
                return "GPRS";
            case 2:
                return "EDGE";
            case 3:
                return "UMTS";
            case 4:
                return "CDMA";
            case 5:
                return "CDMA - EvDo rev. 0";
            case 6:
                return "CDMA - EvDo rev. A";
            case 7:
                return "CDMA - 1xRTT";
            case 8:
                return "HSDPA";
            case 9:
                return "HSUPA";
            case 10:
                return "HSPA";
            case 11:
                return "iDEN";
            case 12:
                return "CDMA - EvDo rev. B";
            case 13:
                return "LTE";
            case 14:
                return "CDMA - eHRPD";
            case 15:
                return "HSPA+";
            case 16:
                return "GSM";
            case 17:
                return "TD_SCDMA";
            case 18:
                return "IWLAN";
            default:
                return "";
        }
    }

    // Root detection: test-keys build, known su binaries, or "which su" succeeding
    public static boolean isRooted() {
        // The checks run in order and stop at the first hit, so the cheap Build.TAGS test runs
        // first, and canFindSu starts a process only when no su file was found.
        return hasTestKeys() || hasSuBinary() || canFindSu();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        // Returns at the first path that exists; the file only has to exist, and nothing checks
        // that it can be run.
        for (String file : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"}) {
            if (new File(file).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats any first line of output from "which su" as proof that su is on the path. Empty
     * output, a missing which binary, or any Throwable gives false, and the process is destroyed
     * on each exit path.
     */
    private static boolean canFindSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            String readLine = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            if (readLine != null) {
                if (process != null) {
                    process.destroy();
                }
                return true;
            }
            if (process != null) {
                process.destroy();
            }
            return false;
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }
}
