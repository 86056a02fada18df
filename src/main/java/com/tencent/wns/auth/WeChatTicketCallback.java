/*
 * Resumes the OAuth request after a ticket refresh started by WeChatAuthHelper.auth. On success
 * the refreshed B2Ticket replaces the stored one for the callback cookie. requestOAuth then runs
 * with type 0 and the saved account, uin, login type and extra data, handing its result to
 * nextCallback. On a refresh error the service callback gets the failure and no OAuth request is
 * made.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;

class WeChatTicketCallback implements ProtocolCallback {

    final WeChatAuthHelper helper;
    final IServiceCallback callback;
    final String account;
    final long uin;

    final ProtocolCallback nextCallback;
    final int loginType;
    final byte[] extraData;

    WeChatTicketCallback(WeChatAuthHelper owner, String account, long uin, ProtocolCallback nextCallback,
            int loginType, byte[] extraData, IServiceCallback callback) {
        this.helper = owner;
        this.account = account;
        this.uin = uin;
        this.nextCallback = nextCallback;

        this.loginType = loginType;
        this.extraData = extraData;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long callbackCookie, int errCode, Object reponse, boolean cached) {
        TicketStore.updateTicket(callbackCookie, (B2Ticket) reponse, true);
        // Type 0 matches the direct call in WeChatAuthHelper.auth, so both paths send the same
        // request.
        helper.requestOAuth(0, account, uin, nextCallback, loginType, extraData);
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
