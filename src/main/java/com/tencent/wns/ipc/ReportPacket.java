/*
 * Provides setters that store each report field in the bundle inherited from RequestInfo, one key
 * per field, so the whole report crosses processes as that bundle.
 */
package com.tencent.wns.ipc;

/**
 * A statistics report (command, result code, time cost) to send through WNS.
 */
public class ReportPacket extends RequestInfo {
    public void setUid(long uid) {
        data.putLong("uid", uid);
    }

    public void setAccount(String account) {
        data.putString("account", account);
    }

    public void setCommand(String command) {
        data.putString("command", command);
    }

    /**
     * Stored as a long, unlike the int result codes of the response classes.
     */
    public void setRspCode(long code) {
        data.putLong("rspCode", code);
    }

    public void setInfo(String info) {
        data.putString("info", info);
    }

    public void setTimeCost(long cost) {
        data.putLong("timeCost", cost);
    }
}
