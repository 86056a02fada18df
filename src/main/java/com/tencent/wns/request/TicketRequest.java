package com.tencent.wns.request;

import com.tencent.base.os.ThreadPool;
import com.tencent.wns.account.AccountDB;
import com.tencent.wns.account.AccountManager;
import com.tencent.wns.session.SessionManager;

/**
 * Checks (type 101) or refreshes (type 102) the ticket of an account: a valid ticket gives 0;
 * otherwise a B2 login is started and the result is 1903 (ticket expired).
 */
public class TicketRequest {
    private final String account;
    private final int type;
    private TicketCallback callback;

    public TicketRequest(String account, int type, byte[] extra, long mainSigMap, long subSigMap, int appId) {
        this.account = account;
        this.type = type;
    }

    public void setCallback(TicketCallback callback) {
        this.callback = callback;
    }

    public void send() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long uin = AccountManager.getUin(account);
                int code = 0;
                if (type == 102 || !AccountDB.hasValidB2Ticket(account, uin)) {
                    SessionManager.getInstance().b2Login(uin);
                    code = AccountDB.hasValidB2Ticket(account, uin) ? 0 : 1903;
                }
                if (callback != null) {
                    callback.onResult(TicketRequest.this, new TicketResult(code));
                }
            }
        });
    }
}
