/*
 * Finishes an OAuth request started by WeChatAuthHelper, keeping the account the OAuthAccount
 * response supplies. Its b2ticket is saved in TicketStore under the callback cookie and under the
 * response uin. The account is then cached in AccountCache and success is reported with the
 * business buffer and code. Any exception on that path becomes failure 601 for the cookie, and
 * protocol errors are forwarded unchanged.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.log.Logger;
import com.tencent.wns.oauth.OAuthAccount;

class WeChatAuthCallback implements ProtocolCallback {

    final WeChatAuthHelper helper;
    final IServiceCallback callback;
    final int appId;

    WeChatAuthCallback(WeChatAuthHelper owner, int appId, IServiceCallback callback) {
        this.helper = owner;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long callbackCookie, int errCode, Object reponse, boolean cached) {

        try {
            OAuthAccount r = (OAuthAccount) reponse;

            Logger.debug("WeChatOAuthHelper", "b2ticket=" + ((B2Ticket) r.getExtra("b2ticket")).getB2());
            TicketStore.saveTicket(callbackCookie, (B2Ticket) r.getExtra("b2ticket"), appId);
            if (!r.hasUin) {
                // Without a uin in the response, one is derived from the account with
                // AuthHelper.accountToUin, the same derivation WeChatAuthHelper used for the
                // request.
                r.setUinString(String.valueOf(AuthHelper.accountToUin(r.account)));
                TicketStore.saveTicket(Long.valueOf(r.getUinString()), (B2Ticket) r.getExtra("b2ticket"), appId);
            } else {
                TicketStore.saveTicket(r.getUin(), (B2Ticket) r.getExtra("b2ticket"), appId);
            }

            r.setUin(Long.valueOf(r.getUinString()));
            r.setAppId(appId);
            AccountCache.getInstance().put(r.account, r);
            // extraBusiCode is read through toString and parsed, so a non-numeric value throws and
            // ends in the 601 branch.
            helper.notifySuccess(callback, r.getUin(), errCode, r.getExtra("extraBusiBuff"),
                    Integer.valueOf(r.getExtra("extraBusiCode").toString()).intValue());
        } catch (Exception e) {
            Logger.info("WeChatOAuthHelper", "auth failed", e);
            helper.notifyFailure(callback, callbackCookie, 601, "");
        }
    }

    @Override
    public void onDataReceived(long callbackCookie, boolean isNetworkData, byte[] data) {
        return;
    }

    @Override
    public void onError(long callbackCookie, int errCode, String errTitle) {
        helper.notifyFailure(callback, callbackCookie, errCode, errTitle);
    }
}
