/*
 * Final step of TinyQqAuthHelper.auth. On success the B2Ticket response is saved in TicketStore
 * under the uin and app id, and success is reported with no business buffer. If the cast or the
 * save throws, the caller gets failure 601 instead. Protocol errors pass through unchanged.
 */
package com.tencent.wns.auth;

import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.log.Logger;

class TinyQqAuthCallback implements ProtocolCallback {

    final TinyQqAuthHelper helper;
    final IServiceCallback callback;
    final int appId;

    TinyQqAuthCallback(TinyQqAuthHelper owner, int appId, IServiceCallback callback) {
        this.helper = owner;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(long uin, int errCode, Object reponse, boolean cached) {

        try {
            TicketStore.saveTicket(uin, (B2Ticket) reponse, appId);
            // The protocol's errCode is passed both as the result code and as the business code
            // argument.
            helper.notifySuccess(callback, uin, errCode, null, errCode);
        } catch (Exception e) {
            Logger.info("TinyQQAuthHelper", "auth failed", e);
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
