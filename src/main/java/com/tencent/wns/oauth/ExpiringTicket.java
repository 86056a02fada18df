package com.tencent.wns.oauth;

/**
 * A ticket text that is valid for lifetime ms from its creation.
 */
public class ExpiringTicket {
    public final String ticket;
    public final long expireTime;

    public ExpiringTicket(String ticket, long lifetime) {
        this.ticket = ticket;
        this.expireTime = System.currentTimeMillis() + lifetime;
    }
}
