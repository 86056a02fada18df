/*
 * Servant variant that derives its uin from the account string and handles auth errors by
 * refreshing tickets. ServantMessageHandler calls onAuthError for message 1024, which sends a
 * TicketRequest. That request's VKeyRefreshCallback later runs or drops pendingRunnables.
 * ticketCheckPending marks the refresh as outstanding until the callback clears it.
 */
package com.tencent.wns.service;

import com.tencent.wns.account.AccountUtils;
import com.tencent.wns.log.Logger;
import com.tencent.wns.request.TicketRequest;

public class VKeyServant extends AbstractBizServant {
    public VKeyServant(ServantRegistry service, String[] client_info) {
        super(service, client_info);
    }

    public VKeyServant(ServantRegistry service, String account, boolean _pushEnable, boolean _pushFlag, int guest) {
        super(service, account, _pushEnable, _pushFlag, guest);
    }

    public VKeyServant(ServantRegistry service, String account, boolean guest) {
        super(service, account, guest);
    }

    @Override
    public void setAccount(String account) {
        super.setAccount(account);
        // A null account gives uin 0; otherwise the uin is AccountUtils.parseUin's value.
        if (account == null) {
            setUin(0L);
        } else {
            setUin(AccountUtils.parseUin(account));
        }
    }

    @Override
    protected boolean onAccountChanged(String account) {
        return AccountUtils.checkTicket(account);
    }

    @Override
    protected void onAuthError(int errcode) {
        TicketRequest refresh;
        // A stopped servant ignores auth errors entirely, leaving ticketCheckPending unchanged.
        if (this.stopped) {
            return;
        }
        synchronized (this.pendingRunnables) {
            // For -1234567 with a passing ticket check, nothing is sent. For -1234567 with a
            // failing check, a type-102 request is sent. Any other code sends a type-101 request.
            if (errcode != -1234567 || !onAccountChanged(getAccount())) {
                if (errcode == -1234567) {
                    Logger.error(this.logTag, "VKey Protection : VKey Expired, Refresh Ticket First");
                    refresh = new TicketRequest(getAccount(), 102, null, 549000910L, 549000910L, WnsGlobal.getClient().getAppId());
                } else {
                    refresh = new TicketRequest(getAccount(), 101, null, 549000910L, 549000910L, WnsGlobal.getClient().getAppId());
                }
                refresh.setCallback(new VKeyRefreshCallback(this));
                // Marks the refresh as outstanding; VKeyRefreshCallback resets it when the ticket
                // result arrives.
                this.ticketCheckPending = true;
                refresh.send();
            }
        }
    }

    @Override
    public String toString() {
        // Seven semicolon-separated fields in a fixed order: account, guestMode, pushEnable,
        // pushFlag, xiaomiId, huaweiId, then a constant 0.
        return this.account + ";" + this.guestMode + ";" + this.pushEnable + ";" + this.pushFlag + ";" + this.xiaomiId + ";" + this.huaweiId + ";0";
    }
}
