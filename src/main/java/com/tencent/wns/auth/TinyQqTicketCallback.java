/*
 * Runs after a ticket refresh started by TinyQqAuthHelper.auth. On success the refreshed B2Ticket
 * replaces the stored one, and authByTicket is called with the uin captured at construction and
 * the saved next callback. An error is reported straight to the service callback.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;

class TinyQqTicketCallback implements ProtocolCallback {

    final TinyQqAuthHelper helper;
    final IServiceCallback callback;
    final long uin;
    final ProtocolCallback nextCallback;

    TinyQqTicketCallback(TinyQqAuthHelper owner, long uin, ProtocolCallback nextCallback, IServiceCallback callback) {
        this.helper = owner;
        this.uin = uin;
        this.nextCallback = nextCallback;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long callbackCookie, int errCode, Object reponse, boolean cached) {
        TicketStore.updateTicket(callbackCookie, (B2Ticket) reponse, true);
        // The uin comes from the constructor, not from the callback cookie used to store the
        // ticket.
        helper.authByTicket(uin, nextCallback);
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
