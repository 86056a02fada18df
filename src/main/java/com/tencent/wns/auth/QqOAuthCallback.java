/*
 * Finishes an OAuth request started by QqOAuthHelper. onSuccess takes the OAuthAccount response
 * and fills in the account and profile of the original request. It stores the response's b2ticket
 * in TicketStore, caches the account in AccountCache and reports success with the business buffer
 * and code through the helper. Any exception on that path becomes failure 601 for the callback's
 * uin. onError forwards the server error unchanged, and onDataReceived does nothing.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.log.Logger;
import com.tencent.wns.oauth.OAuthAccount;

class QqOAuthCallback implements ProtocolCallback {

    /**
     * Used both as the ticket type argument of every TicketStore.saveTicket call and as the app id
     * written onto the response.
     */
    final int sourceType;
    final OAuthAccount request;
    final IServiceCallback callback;
    final QqOAuthHelper helper;

    QqOAuthCallback(QqOAuthHelper owner, OAuthAccount request, int sourceType, IServiceCallback callback) {
        this.helper = owner;
        this.request = request;
        this.sourceType = sourceType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long uin, int errCode, Object reponse, boolean cached) {
        try {
            OAuthAccount r = (OAuthAccount) reponse;
            r.account = request.account;
            r.profile = request.getProfile();

            Logger.debug("QQOAuthHelper", "b2ticket=" + ((B2Ticket) r.getExtra("b2ticket")).getB2());
            // The ticket is stored under the uin the protocol passed in and again below under the
            // response's own uin, so it is written twice when the two are equal.
            TicketStore.saveTicket(uin, (B2Ticket) r.getExtra("b2ticket"), sourceType);

            if (!r.hasUin) {
                r.setUinString(String.valueOf(AuthHelper.accountToUin(r.account)));
                TicketStore.saveTicket(Long.valueOf(r.getUinString()), (B2Ticket) r.getExtra("b2ticket"), sourceType);
            } else {
                TicketStore.saveTicket(r.getUin(), (B2Ticket) r.getExtra("b2ticket"), sourceType);
            }
            // Long.valueOf throws when the uin string is not a decimal number, which sends control
            // to the 601 branch.
            r.setUin(Long.valueOf(r.getUinString()));
            r.setAppId(sourceType);
            AccountCache.getInstance().put(r.account, r);
            helper.notifySuccess(callback, r.getUin(), errCode, r.getExtra("extraBusiBuff"), Integer.valueOf(r.getExtra("extraBusiCode").toString())
                    .intValue());
        } catch (Exception e) {
            Logger.info("QQOAuthHelper", "auth failed", e);
            helper.notifyFailure(callback, uin, 601, "");
        }
    }

    @Override
    public void onDataReceived(long callbackCookie, boolean isNetworkData, byte[] data) {
        return;
    }

    @Override
    public void onError(long uin, int errCode, String errTitle) {
        helper.notifyFailure(callback, uin, errCode, errTitle);
    }
}
