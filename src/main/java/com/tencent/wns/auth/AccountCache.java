/*
 * Keeps the OAuthAccount objects of sign-in requests in one concurrent map for the process, keyed
 * by account name, so later steps can find an account again by its uin.
 */
package com.tencent.wns.auth;

import com.tencent.wns.oauth.OAuthAccount;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The OAuth accounts of the running service, by account name.
 */
class AccountCache {
    private static final AccountCache instance = new AccountCache();
    private final Map<String, OAuthAccount> accounts = new ConcurrentHashMap<String, OAuthAccount>();

    static AccountCache getInstance() {
        return instance;
    }

    void put(String account, OAuthAccount info) {
        // Null names or accounts are skipped, since ConcurrentHashMap rejects nulls; a second put
        // for the same name replaces the first.
        if (account != null && info != null) {
            accounts.put(account, info);
        }
    }

    /**
     * Linear scan. When several accounts share a uin, the first met in iteration order wins;
     * returns null when none matches.
     */
    OAuthAccount findByUin(long uin) {
        for (OAuthAccount a : accounts.values()) {
            if (a.getUin() == uin) {
                return a;
            }
        }
        return null;
    }
}
