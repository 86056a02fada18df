/*
 * Sends one "wns.login" request built from the account, credential and login type, and turns the
 * reply into an AuthResult for the listener. start() opens a WtLoginTracker record, encodes a
 * WnsCmdLoginReq with JceCodec and hands it to SessionManager. The anonymous ProtocolCallback
 * records the outcome as a tracker step, and on success it persists the account info before
 * finish() reports. Both outcomes pass through finish(), which reads the listener only when the
 * reply arrives, so setListener must be called before then or the result is dropped.
 */
package com.tencent.wns.login;

import com.tencent.wns.account.AccountManager;
import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

/**
 * Signs a WNS account in with its credential ("wns.login"); the listener gets the AuthResult and
 * the account's tickets are stored.
 */
public class AuthTask {
    private final String account;
    private final String credential;
    private final int loginType;
    private final byte[] extra;
    private long startTime;
    private AuthListener listener;

    public AuthTask(String account, String credential, int loginType, int flags, byte[] extra, int options) {
        this.account = account;
        this.credential = credential;
        this.loginType = loginType;
        this.extra = extra;
    }

    public String getName() {
        return "AuthTask(" + account + ")";
    }

    public String getAccount() {
        return account;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Decodes the bytes with the platform default charset; a null extra gives an empty string
     * rather than null.
     */
    public String getExtraInfo() {
        return extra == null ? "" : new String(extra);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void start() {
        // begin() clears the one shared tracker, so a concurrent sign-in of another account
        // overwrites this account's steps.
        WtLoginTracker.getInstance().begin(account);
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        req.account = account;
        req.loginType = loginType;
        // The credential travels as its platform-default-charset bytes; a null credential leaves
        // the token null.
        req.token = credential == null ? null : credential.getBytes();
        SessionManager.getInstance().send(new ProtocolRequest(0, "wns.login", JceCodec.encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                WtLoginTracker.getInstance().step("ok " + bizCode);
                // The account name is passed for both string arguments of AccountInfo, and the ids
                // come from the reply's uid and uin.
                AccountInfo info = new AccountInfo(new UserId(login.uid, login.uin), account, account, loginType, null);
                AccountManager.saveAccountInfo(account, info);
                AccountManager.saveA2Ticket(login.uid, new A2Ticket(login.b2));
                TicketStore.saveTicket(login.uin, new B2Ticket(login.b2, login.b2gt, 0), 0);
                finish(new AuthResult(0, null, info, null));
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                WtLoginTracker.getInstance().step("error " + err);
                // The server's error code and message go into the result unchanged, with no
                // account info.
                finish(new AuthResult(err, msg, null, null));
            }
        }), 30000, 1);
    }

    private void finish(AuthResult result) {
        if (listener != null) {
            listener.onAuthFinished(this, result);
        }
    }
}
