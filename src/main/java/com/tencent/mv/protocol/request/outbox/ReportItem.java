/*
 * Per-session report record holding the command name, an attempt counter and two parallel lists,
 * with one result code and one elapsed time per attempt. addResultCode() appends a slot with time
 * -1. setResult() later fills a slot by index with a time measured from the session's start.
 * writeTo() and the Parcel constructor store and restore the fields in the same order.
 */
package com.tencent.mv.protocol.request.outbox;

import android.os.Parcel;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class ReportItem {

    final TinRequestSession session;

    String cmd;

    int tryCount;

    ArrayList<Integer> resultCodes;

    ArrayList<Long> timeCosts;

    public ReportItem(TinRequestSession session) {
        super();
        this.session = session;
        resultCodes = new ArrayList<Integer>();
        timeCosts = new ArrayList<Long>();
    }

    void shim() {
        Class shim = NotDoVerifyClasses.class;
    }

    public ReportItem(TinRequestSession session, Parcel parcel) {
        super();

        shim();
        this.session = session;

        // Reads cmd, tryCount, then the two lists, matching the order used by writeTo().
        cmd = parcel.readString();
        tryCount = parcel.readInt();
        resultCodes = parcel.readArrayList(null);
        timeCosts = parcel.readArrayList(null);

        QZoneLog.debug("Outbox", "restore ReportItem. " + this.toString());
    }

    public void writeTo(Parcel parcel) {
        parcel.writeString(cmd);
        parcel.writeInt(tryCount);
        parcel.writeList(resultCodes);
        parcel.writeList(timeCosts);
    }

    /**
     * 记录某一次的数据，，需要一一对应
     * 
     * @param o
     *            请求结果
     */
    public void addResultCode(int o) {
        // tryCount and both lists grow together, keeping one index per attempt; -1 stays as the
        // time until setResult() fills that slot.
        ++tryCount;
        {
            resultCodes.add(o);
            timeCosts.add((long) (-1));

            QZoneLog.debug("Outbox", "addData. c : " + tryCount + "o : " + o + "t : -1");
        }
    }

    /**
     * 设置某次的请求结果数据
     * 
     * @param c
     *            请求次数
     * @param o
     *            请求结果
     * @param t
     *            请求耗时
     */
    public void setResult(int c, int o, long t) {
        // Out-of-range indexes are ignored silently. Example: with session start 1000 and t =
        // 1500, slot c gets a time of 500.
        if (c >= 0 && c < resultCodes.size() && c < timeCosts.size()) {
            resultCodes.set(c, o);
            timeCosts.set(c, t - session.startTime);
            QZoneLog.debug("Outbox", "setData. index : " + c + "o : " + o + "t : " + t);
        }
    }

    @Override
    public String toString() {
        return "ReportItem [cmd=" + cmd + ", resultCodeList=" + resultCodes
                + ", timeCostList=" + timeCosts + ", tryCount=" + tryCount + "]";
    }
}
