/*
 * Sends "wns.login" requests through SessionManager, each carrying an encoded WnsCmdLoginReq and
 * the value 30000. Replies are turned into an OAuthAccount or a B2Ticket and passed to a
 * ProtocolCallback. auth in a subclass calls refreshTicketIfNeeded first and sends requestOAuth
 * only when that returns false. notifySuccess and notifyFailure build an AuthResult bundle for the
 * client's IServiceCallback. notifySuccess reads the stored B2 ticket and the AccountCache entry
 * of the uin, so both should be in place before it runs.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.wns.account.AccountManager;
import com.tencent.wns.account.TicketStore;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.data.protocol.ProtocolRequest;
import com.tencent.wns.ipc.AuthResult;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginRsp;
import com.tencent.wns.log.Logger;
import com.tencent.wns.oauth.OAuthAccount;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.util.JceCodec;

/**
 * Sign-in through an OAuth provider: the provider's account and token are sent to the WNS server
 * ("wns.login"), which answers with the uin and the B2 ticket.
 */
public abstract class BaseOAuthHelper extends AuthHelper {

    /**
     * Sends the sign-in; the callback gets an OAuthAccount whose extras hold "b2ticket",
     * "extraBusiBuff" and "extraBusiCode". type 0 is a first sign-in, 1 a repeat after a refresh.
     */
    void requestOAuth(int type, final String account, final long uin, final ProtocolCallback callback, final int appId, byte[] extra) {
        // The provider token travels in the token field, and the login type comes from the
        // concrete subclass.
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        req.account = account;
        req.loginType = loginType();
        req.token = extra;
        req.appId = appId;
        // type is used only in this log line.
        Logger.i("OAuthHelper", "BEGIN OAuth(" + type + ") of " + account);
        SessionManager.getInstance().send(new ProtocolRequest(uin, "wns.login", JceCodec.encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                OAuthAccount r = new OAuthAccount();
                r.account = account;
                // A null reply, or a reply with uin 0, means the server named no uin; r's uin is
                // then not set.
                r.hasUin = login != null && login.uin != 0;
                if (r.hasUin) {
                    r.setUin(login.uin);
                }
                // The uid falls back to the account name when the server sends none or an empty
                // one, e.g. open id "abc" gives UserId("abc", uin).
                r.setUserId(new UserId(login == null || login.uid == null || login.uid.isEmpty() ? account : login.uid, r.getUin()));
                // A null reply gives null ticket and business-buffer extras, but the business code
                // is still stored.
                r.putExtra("b2ticket", login == null ? null : new B2Ticket(login.b2, login.b2gt, 0));
                r.putExtra("extraBusiBuff", login == null ? null : login.busiBuff);
                r.putExtra("extraBusiCode", bizCode);
                // The callback gets the server's uin when one came back, and the caller's uin
                // otherwise.
                callback.onSuccess(r.hasUin ? r.getUin() : uin, bizCode, r, fromServer);
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                // Errors are reported under the caller's uin, not the u the session passes in.
                callback.onError(uin, err, msg);
            }
        }), 30000, 1);
    }

    /**
     * When the account's B2 ticket has expired, refreshes it with the WNS server first; the
     * refreshed B2Ticket goes to ticketCallback. Returns whether a refresh was started.
     */
    boolean refreshTicketIfNeeded(String account, final long uin, final ProtocolCallback ticketCallback) {
        B2Ticket old = TicketStore.getTicket(uin);
        // Nothing to refresh when no ticket is stored or the stored one is still valid; false
        // tells the caller to send a full sign-in itself.
        if (old == null || old.isValid()) {
            return false;
        }
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        // The refresh identifies the account by its uin text and sends the old B2 bytes as the
        // token; the login type and appId keep their defaults.
        req.account = String.valueOf(uin);
        req.token = old.getB2();
        SessionManager.getInstance().send(new ProtocolRequest(uin, "wns.login", JceCodec.encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                // The refreshed ticket is null when the reply is missing.
                ticketCallback.onSuccess(uin, bizCode, login == null ? null : new B2Ticket(login.b2, login.b2gt, 0), fromServer);
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                ticketCallback.onError(uin, err, msg);
            }
        }), 30000, 1);
        // true means the outcome arrives only through ticketCallback.
        return true;
    }

    /** Signs the uin in with its stored B2 ticket; the callback gets the new B2Ticket. */
    void authByTicket(final long uin, final ProtocolCallback callback) {
        // With no stored ticket the request is still sent, with a null token.
        B2Ticket ticket = TicketStore.getTicket(uin);
        WnsCmdLoginReq req = new WnsCmdLoginReq();
        req.account = String.valueOf(uin);
        req.token = ticket == null ? null : ticket.getB2();
        SessionManager.getInstance().send(new ProtocolRequest(uin, "wns.login", JceCodec.encode(req), WnsCmdLoginRsp.class, new ProtocolCallback() {
            @Override
            public void onSuccess(long u, int bizCode, Object rsp, boolean fromServer) {
                WnsCmdLoginRsp login = (WnsCmdLoginRsp) rsp;
                callback.onSuccess(uin, bizCode, login == null ? null : new B2Ticket(login.b2, login.b2gt, 0), fromServer);
            }

            @Override
            public void onDataReceived(long u, boolean fromServer, byte[] data) {
            }

            @Override
            public void onError(long u, int err, String msg) {
                callback.onError(uin, err, msg);
            }
        }), 30000, 1);
    }

    /**
     * Tells the client the account is signed in: its AccountInfo (also saved with its A2 ticket,
     * the B2 bytes) and the business reply.
     */
    void notifySuccess(IServiceCallback callback, long uin, int code, Object bizBuff, int bizCode) {
        // The cached OAuthAccount provides the name account and open id only when no AccountInfo
        // is stored yet.
        B2Ticket b2 = TicketStore.getTicket(uin);
        OAuthAccount oauth = AccountCache.getInstance().findByUin(uin);
        AccountInfo info = AccountManager.getAccountInfo(String.valueOf(uin));
        if (info == null) {
            String uid = String.valueOf(uin);
            // The built account uses the uin text as both uid and account; the name account falls
            // back to the same text and the open id to null when nothing is cached.
            info = new AccountInfo(new UserId(uid, uin), uid, oauth == null ? uid : oauth.account, loginType(), oauth == null ? null : oauth.account);
        }
        // Saved under the uid, also when the info was already stored and is unchanged.
        AccountManager.saveAccountInfo(info.getUserId().uid, info);
        // The A2 ticket reuses the B2 bytes; with no stored B2 ticket no A2 is saved and the
        // bundle's "a2Ticket" is null.
        A2Ticket a2 = b2 == null ? null : new A2Ticket(b2.getB2());
        if (a2 != null) {
            AccountManager.saveA2Ticket(info.getUserId().uid, a2);
        }
        AuthResult result = new AuthResult(null);
        result.setResultCode(code);
        result.setAccountInfo(info);
        // The ticket and business code are placed in the result bundle under "a2Ticket" and
        // "bizCode".
        result.toBundle().putParcelable("a2Ticket", a2);
        result.toBundle().putInt("bizCode", bizCode);
        result.setBusinessData(bizBuff);
        send(callback, result);
    }

    void notifyFailure(IServiceCallback callback, long uin, int code, String message) {
        AuthResult result = new AuthResult(null);
        result.setResultCode(code);
        result.setErrorMessage(message);
        send(callback, result);
    }

    /** Login type of the accounts signed in here: 3 for WeChat, 1 for QQ. */
    private int loginType() {
        // Any subclass other than WeChatAuthHelper gets 1.
        return this instanceof WeChatAuthHelper ? 3 : 1;
    }

    private static void send(IServiceCallback callback, AuthResult result) {
        // With a null callback the result is dropped. A RemoteException is logged and not
        // rethrown, so an unreachable client does not break the sign-in flow.
        if (callback != null) {
            try {
                callback.onResponse(result.toBundle());
            } catch (RemoteException e) {
                Logger.i("OAuthHelper", "auth callback failed", e);
            }
        }
    }
}
