/*
 * Process-wide singleton that keeps access tokens in a concurrent map by client key, so threads
 * can save and read them without locking; getService ignores its account and returns
 * ServantRegistry.instance.
 */
package com.tencent.wns.storage;

import com.tencent.wns.service.ServantRegistry;
import com.tencent.wns.token.AccessToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-account data of the running service: the service an account's servant works for, and the
 * access tokens by client key.
 */
public class AccountStorage {
    private static final AccountStorage instance = new AccountStorage();
    private final Map<String, AccessToken> tokens = new ConcurrentHashMap<String, AccessToken>();

    public static AccountStorage getInstance() {
        return instance;
    }

    public ServantRegistry getService(String account) {
        return ServantRegistry.instance;
    }

    public void saveToken(String clientKey, AccessToken token) {
        // Null keys or tokens are dropped without error, as ConcurrentHashMap rejects nulls;
        // saving again under a key replaces the earlier token.
        if (clientKey != null && token != null) {
            tokens.put(clientKey, token);
        }
    }

    public AccessToken getToken(String clientKey) {
        // A null key yields null here rather than the map's NullPointerException.
        return clientKey == null ? null : tokens.get(clientKey);
    }

    public String getTokenString(String clientKey) {
        AccessToken token = getToken(clientKey);
        // Null both when no token is stored and when the key is null.
        return token == null ? null : token.token;
    }
}
