/*
 * Stores uin, account name and the isUin and clearUin flags in the inherited bundle. The
 * four-argument constructor fills all four through the setters, and the data read back by the
 * getters comes from the same keys.
 */
package com.tencent.wns.ipc;

import android.os.Bundle;

/**
 * Logout / login-state request for an account (by uin or account name).
 */
public class PayloadResponseContext extends RequestInfo {
    public PayloadResponseContext() {
    }

    public PayloadResponseContext(Bundle data) {
        super(data);
    }

    public PayloadResponseContext(long uin, String account, boolean isUin, boolean clearUin) {
        setUin(uin);
        setAccount(account);
        setIsUin(isUin);
        setClearUin(clearUin);
    }

    public long getUin() {
        // uin is a long under "uin" here, while BundleResponseContext stores "uin" as a String.
        return data.getLong("uin");
    }

    public void setUin(long uin) {
        data.putLong("uin", uin);
    }

    public String getAccount() {
        return data.getString("account");
    }

    public void setAccount(String account) {
        data.putString("account", account);
    }

    /**
     * isUin has only a setter; nothing here reads it back.
     */
    public void setIsUin(boolean isUin) {
        data.putBoolean("isUin", isUin);
    }

    public boolean isClearUin() {
        return data.getBoolean("clearUin");
    }

    public void setClearUin(boolean clearUin) {
        data.putBoolean("clearUin", clearUin);
    }

    /** Clearing the account's data on logout gets the longer wait. */
    public boolean isLongTimeout() {
        // The long-timeout choice follows clearUin alone, so setting clearUin also lengthens the
        // wait.
        return isClearUin();
    }
}
