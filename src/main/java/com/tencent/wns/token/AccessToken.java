package com.tencent.wns.token;

/**
 * An access token and how long it lasts (ms), stamped with the time it was received.
 */
public class AccessToken {
    public final String token;
    public final long expireTime;

    public AccessToken(String token, long expiresIn) {
        this.token = token;
        this.expireTime = System.currentTimeMillis() + expiresIn;
    }
}
