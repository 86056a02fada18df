/*
 * Starts a sign-in from an open id and token carried in a BundleResponseContext. It derives a uin
 * from the open id and caches an OAuthAccount for it, then either refreshes an expired stored B2
 * ticket or sends the sign-in directly. The outcome reaches the client later through the
 * callbacks.
 */
package com.tencent.wns.auth;

import com.tencent.wns.data.UserId;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.oauth.ExpiringTicket;
import com.tencent.wns.oauth.OAuthAccount;

/**
 * Sign-in with a QQ Connect open id and access token (getOpenId, getExtraData = token).
 */
public class QqOAuthHelper extends BaseOAuthHelper {
    private static final QqOAuthHelper instance = new QqOAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }

    @Override
    public int auth(BundleResponseContext request, IServiceCallback callback) {
        // A null request or an empty open id is answered at once with code 522 and an empty
        // message; no request is sent.
        if (request == null || request.getOpenId() == null || request.getOpenId().length() < 1) {
            notifyFailure(callback, 0, 522, "");
            return -1;
        }
        String openId = request.getOpenId();
        int appId = request.getAppId();
        // An open id of 5 to 18 digits is used as the uin itself; any other string is hashed into
        // a number above 10000.
        long uin = AuthHelper.accountToUin(openId);
        OAuthAccount account = new OAuthAccount();
        account.setAccount(openId);
        account.setAppId(appId);
        account.setUserId(new UserId(openId, uin));
        byte[] token = request.getExtraData();
        // A missing token becomes an empty string; Bundle.getLong gives 0 when "expireTime" is
        // absent.
        account.setTicket(new ExpiringTicket(token == null ? "" : new String(token), request.getData().getLong("expireTime")));
        // Cached before any request so that notifySuccess can find the account by uin.
        AccountCache.getInstance().put(openId, account);
        QqOAuthCallback authCallback = new QqOAuthCallback(this, account, appId, callback);
        // requestOAuth is sent here only when no stored ticket exists or the stored one is still
        // valid; otherwise TicketReauthCallback receives the refresh reply.
        if (!refreshTicketIfNeeded(openId, uin, new TicketReauthCallback(this, openId, uin, authCallback, appId, token, callback))) {
            requestOAuth(0, openId, uin, authCallback, appId, token);
        }
        // 0 is returned whether a refresh or a sign-in was started.
        return 0;
    }
}
