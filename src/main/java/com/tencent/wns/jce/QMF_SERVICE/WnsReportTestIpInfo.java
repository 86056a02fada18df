/*
 * JCE struct for one tested address, tags 0 to 4. It has plain setters and getters for some
 * fields, and nests a latency struct in tag 4.
 */
package com.tencent.wns.jce.QMF_SERVICE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One tested address (ip as int, or domain when ip is 0) with its result code (1 = passed) and
 * latencies.
 */
public final class WnsReportTestIpInfo extends JceStruct {
    /**
     * Sample instance that tells the reader to decode tag 4 as WnsSpeedLatencyInfo.
     */
    static WnsSpeedLatencyInfo cache_latencyInfo = new WnsSpeedLatencyInfo();

    /**
     * Address held as a single int; per the class doc, 0 means the domain is used instead.
     */
    public int ip = 0;
    /**
     * Held as a short, so ports above 32767 are stored as negative values; for example, 50000
     * becomes -15536.
     */
    public short port = 0;
    public String domain = "";
    public short retCmd = 0;
    public WnsSpeedLatencyInfo latencyInfo = null;

    public void setIp(int ip) {
        this.ip = ip;
    }

    public void setPort(short port) {
        this.port = port;
    }

    public short getRetCmd() {
        return retCmd;
    }

    public void setRetCmd(short retCmd) {
        this.retCmd = retCmd;
    }

    public WnsSpeedLatencyInfo getLatencyInfo() {
        return latencyInfo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ip, 0);
        os.write(port, 1);
        if (domain != null) os.write(domain, 2);
        os.write(retCmd, 3);
        // A null latencyInfo is skipped, so the receiver sees no tag 4.
        if (latencyInfo != null) os.write(latencyInfo, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ip = is.read(ip, 0, false);
        port = is.read(port, 1, false);
        domain = is.readString(2, false);
        retCmd = is.read(retCmd, 3, false);
        // Returns the decoded struct, or the result of the optional read when tag 4 is absent.
        latencyInfo = (WnsSpeedLatencyInfo) is.read(cache_latencyInfo, 4, false);
    }
}
