package com.tencent.wns.auth;

import com.tencent.wns.account.AccountManager;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.storage.AccountStorage;
import com.tencent.wns.token.AccessToken;
import com.tencent.wns.token.TokenInfo;

/**
 * Login type and access tokens of the signed-in accounts. The client key of an account is its uin text.
 */
public class AuthManager {
    private static final AuthManager instance = new AuthManager();

    public static AuthManager getInstance() {
        return instance;
    }

    /** Login type of the account, -1 when unknown. */
    public int getLoginType(String uin) {
        AccountInfo info = AccountManager.getAccountInfo(uin);
        return info == null ? -1 : info.getLoginType();
    }

    public String getClientKey(long uin) {
        return String.valueOf(uin);
    }

    public TokenInfo getToken(String clientKey) {
        AccessToken token = AccountStorage.getInstance().getToken(clientKey);
        return token == null ? null : new TokenInfo(token.token, token.expireTime);
    }
}
