/*
 * Builds a ticket request by writing each option into the inherited bundle; the same keys are read
 * back when the request is rebuilt from a bundle.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * Request for the login ticket of an account (oid).
 */
public class TicketResponseContext extends RequestInfo {
    public TicketResponseContext() {
    }

    /**
     * Wraps a received bundle, so the values the setters wrote are read back from it.
     */
    public TicketResponseContext(Bundle data) {
        super(data);
    }

    /**
     * Returns the string stored under oid by setOid, or null if none was set.
     */
    public String getUin() {
        return data.getString("oid");
    }

    public void setOid(String oid) {
        data.putString("oid", oid);
    }

    public void setServiceCode(String code) {
        data.putString("serviceCode", code);
    }

    public void setSignOnly(boolean signOnly) {
        data.putBoolean("signOnly", signOnly);
    }

    public void setAppVersion(boolean appVersion) {
        data.putBoolean("appVersion", appVersion);
    }

    public void setFlag(int flag) {
        data.putInt("flag", flag);
    }

    public void setFallbackStrategy(int strategy) {
        data.putInt("fallbackStrategy", strategy);
    }
}
