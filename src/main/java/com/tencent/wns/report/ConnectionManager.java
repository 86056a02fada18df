/*
 * Queues ReportParams entries under one lock and moves them through two lists: report() appends to
 * queue, flush() logs the whole queue as one batch string and moves it to flushed, and upload()
 * recycles and clears flushed. Every entry from obtainParams() carries the current time under key
 * 1 and, once a client is set, its app id under key 2. The helpers add the uin at 9, the command
 * at 10 and the result code at 11, then either the time cost at 12 or a text at 17.
 */
package com.tencent.wns.report;

import com.tencent.wns.data.Client;
import com.tencent.wns.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects WNS statistics entries (ReportParams); flush() writes the queued batch to the log
 * and upload() hands what was flushed on and recycles it.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    /**
     * Both lists, flushed included, are guarded by the monitor of queue.
     */
    private final List<ReportParams> queue = new ArrayList<ReportParams>();
    private final List<ReportParams> flushed = new ArrayList<ReportParams>();
    private volatile Client client;
    private volatile Object masterSession;
    private volatile Object networkInfo;

    public static ConnectionManager getInstance() {
        return instance;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setMasterSessionInfo(Object session) {
        this.masterSession = session;
    }

    public void setNetworkInfo(Object info) {
        this.networkInfo = info;
    }

    /**
     * createReportParams and newParams return exactly this; entries made before any client is set
     * have no key 2.
     */
    public ReportParams obtainParams() {
        ReportParams params = ReportParams.obtain();
        if (client != null) {
            params.set(2, client.getAppId());
        }
        params.set(1, System.currentTimeMillis());
        return params;
    }

    public ReportParams createReportParams() {
        return obtainParams();
    }

    public ReportParams newParams() {
        return obtainParams();
    }

    public void report(ReportParams params) {
        synchronized (queue) {
            queue.add(params);
        }
    }

    public void reportCount(String command, long uin, int resultCode, int count, boolean flushNow) {
        ReportParams p = obtainParams();
        p.set(9, uin);
        p.set(10, command);
        p.set(11, resultCode);
        p.set(17, "count=" + count);
        report(p);
        if (flushNow) {
            flush();
        }
    }

    public void reportFail(String command, long uin, int resultCode, int timeCost) {
        report(command, uin, resultCode, timeCost);
    }

    public void report(String command, long uin, int resultCode, int timeCost) {
        ReportParams p = obtainParams();
        p.set(9, uin);
        p.set(10, command);
        p.set(11, resultCode);
        p.set(12, timeCost);
        report(p);
    }

    /** MSF push notice from the host: reported as a count of one. */
    public void handlePush(int count) {
        reportCount("wns.push.msf", 0, 0, count, false);
    }

    public void flush() {
        synchronized (queue) {
            // An empty queue logs nothing and leaves flushed untouched.
            if (queue.isEmpty()) {
                return;
            }
            Logger.i("WnsReport", ReportParams.toBatchQueryString(new StringBuilder(), queue));
            flushed.addAll(queue);
            queue.clear();
        }
    }

    /**
     * Only entries already moved by flush() are recycled; anything still queued survives until a
     * later flush.
     */
    public void upload() {
        synchronized (queue) {
            for (ReportParams p : flushed) {
                p.recycle();
            }
            flushed.clear();
        }
    }
}
