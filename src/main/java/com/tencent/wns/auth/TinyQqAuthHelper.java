/*
 * Starts authentication of a numeric account that already holds a B2 ticket string. auth checks
 * the input and the network, parses the account into a uin, and caches an OAuthAccount carrying
 * the ticket with a fixed lifetime. It then either refreshes the ticket first through
 * TinyQqTicketCallback or calls authByTicket directly, and TinyQqAuthCallback handles the result
 * in both cases. A return of 0 means only that the request was started.
 */
package com.tencent.wns.auth;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.BundleResponseContext;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.oauth.ExpiringTicket;
import com.tencent.wns.oauth.OAuthAccount;

public class TinyQqAuthHelper extends BaseOAuthHelper {

    private static final AuthHelper instance = new TinyQqAuthHelper();

    public static AuthHelper getInstance() {
        return instance;
    }

    /**
     * Thirty days in milliseconds, 2,592,000,000, which exceeds the int range, so the final factor
     * is a long to keep the product from overflowing.
     */
    long ticketLifetime = 30 * 24 * 3600 * 1000L;

    @Override
    public int auth(BundleResponseContext request, IServiceCallback callback) {
        // Empty strings count as missing, and these checks come before the network check, so bad
        // input gets 522 even when offline.
        if ((request == null) || request.getB2Ticket() == null || request.getB2Ticket().length() < 1 || request.getQqAccount() == null
                || request.getQqAccount().length() < 1) {
            notifyFailure(callback, 0, 522, "");
            return -1;
        } else {
            if (!NetworkState.isAvailable()) {
                notifyFailure(callback, 0, 519, "");
                return -1;
            }
        }
        String qqAccount = request.getQqAccount();
        int appId = request.getAppId();
        OAuthAccount _request = new OAuthAccount();
        _request.setAccount(qqAccount);
        _request.setAppId(appId);

        // The account must be a decimal number. Otherwise the caller gets 522 with uin 0.
        long qq;
        try {
            qq = Long.valueOf(qqAccount);
        } catch (NumberFormatException e) {
            notifyFailure(callback, 0, 522, "");
            return -1;
        }
        _request.setUserId(new UserId(qqAccount, qq));
        String b2 = request.getB2Ticket();
        ExpiringTicket b2t = new ExpiringTicket(b2, ticketLifetime);
        _request.setTicket(b2t);
        AccountCache.getInstance().put(qqAccount, _request);

        // The same callback serves both branches below, so success handling is identical whether
        // or not a refresh runs first.
        ProtocolCallback authCallback = new TinyQqAuthCallback(this, appId, callback);

        // authenticate directly unless a ticket refresh was started first
        if (!refreshTicketIfNeeded(qqAccount, qq, new TinyQqTicketCallback(this, qq, authCallback, callback))) {
            authByTicket(qq, authCallback);
        }

        return 0;
    }

}
