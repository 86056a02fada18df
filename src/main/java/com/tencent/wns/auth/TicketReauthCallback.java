/*
 * Continues an OAuth request after a ticket refresh. On success the refreshed B2Ticket replaces
 * the stored one for the callback cookie. QqOAuthHelper.requestOAuth then runs again with type 1
 * and the saved account, request id, login type and extra data, so the final result reaches
 * nextCallback. A refresh error goes straight to the service callback and no OAuth request is
 * made.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;

class TicketReauthCallback implements ProtocolCallback {

    final QqOAuthHelper helper;
    final IServiceCallback callback;
    final String account;
    final long requestId;
    final ProtocolCallback nextCallback;
    final int loginType;
    final byte[] extraData;

    TicketReauthCallback(QqOAuthHelper owner, String account, long requestId, ProtocolCallback nextCallback, int loginType,
            byte[] extraData, IServiceCallback callback) {
        this.helper = owner;
        this.account = account;
        this.requestId = requestId;
        this.nextCallback = nextCallback;
        this.loginType = loginType;
        this.extraData = extraData;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long callbackCookie, int errCode, Object reponse, boolean cached) {
        // The response is cast to B2Ticket, so this callback only fits a refresh whose result is a
        // ticket.
        TicketStore.updateTicket(callbackCookie, (B2Ticket) reponse, true);
        helper.requestOAuth(1, account, requestId, nextCallback, loginType, extraData);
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
