package com.tencent.wns.token;

/**
 * The current access token of a client key and its expiry time (ms since 1970).
 */
public class TokenInfo {
    public final String token;
    public final long expireTime;

    public TokenInfo(String token, long expireTime) {
        this.token = token;
        this.expireTime = expireTime;
    }
}
