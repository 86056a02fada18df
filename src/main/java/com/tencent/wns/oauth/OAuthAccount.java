/*
 * Mutable holder for an OAuth sign-in; its fields are plain and unsynchronized, and extras is a
 * private HashMap reached only through getExtra and putExtra.
 */
package com.tencent.wns.oauth;

import com.tencent.wns.data.UserId;

import java.util.HashMap;
import java.util.Map;

/**
 * An account signed in through an OAuth provider (QQ, WeChat): its name, uin, app, ticket,
 * profile, and the extras of the sign-in reply ("b2ticket", "extraBusiBuff", "extraBusiCode").
 */
public class OAuthAccount {
    public String account;
    public Object profile;
    public boolean hasUin;
    private long uin;
    private String uinString;
    private int appId;
    private UserId userId;
    private ExpiringTicket ticket;
    private final Map<String, Object> extras = new HashMap<String, Object>();

    public void setAccount(String account) {
        this.account = account;
    }

    public Object getProfile() {
        return profile;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public void setTicket(ExpiringTicket ticket) {
        this.ticket = ticket;
    }

    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        // setUin keeps the text form in step, e.g. setUin(10001) makes getUinString() return
        // "10001"; hasUin is left as it was.
        this.uin = uin;
        this.uinString = String.valueOf(uin);
    }

    public String getUinString() {
        return uinString;
    }

    /**
     * Sets only the text form, so afterwards getUin() may disagree with getUinString().
     */
    public void setUinString(String uinString) {
        this.uinString = uinString;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}
