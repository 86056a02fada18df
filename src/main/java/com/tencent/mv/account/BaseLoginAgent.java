/*
 * Turns the ticket-login result delivered to onResult into a callback result. Code 0 with an
 * account becomes result 0 with an "account" parcelable in the bundle; anything else becomes -1
 * with a "fail_code". On success it first moves a ticket stored under the account name over to the
 * user id. It then merges nickname, logo and gender from the login arguments' extras with the
 * stored account record and saves the result through WnsLoginAgent. Every outcome leaves through
 * notifyResult, which subclasses can override to reroute it.
 */
package com.tencent.mv.account;

import android.os.Bundle;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.account.AccountManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.TicketResponseContext;
import com.tencent.wns.ipc.TicketResult;
import com.tencent.wns.ipc.TicketResultCallback;

class BaseLoginAgent extends TicketResultCallback {
    /**
     * Agent that made the login; only its convertToAccount is used here, to build the success
     * parcelable.
     */
    final WnsLoginAgent host;
    private final LoginCallback callback;
    private final LoginBasic.LoginArgs loginArgs;
    private static final boolean assertionsDisabled = !WnsLoginAgent.class.desiredAssertionStatus();

    public BaseLoginAgent(WnsLoginAgent wnsLoginAgent, LoginBasic.LoginArgs loginArgs, LoginCallback loginCallback) {
        this.host = wnsLoginAgent;
        // With assertions enabled for WnsLoginAgent's class, a null loginArgs fails here; onResult
        // later reads its extras.
        if (!assertionsDisabled && loginArgs == null) {
            throw new AssertionError();
        }
        this.loginArgs = loginArgs;
        this.callback = loginCallback;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override // com.tencent.wns.ipc.TicketResultCallback
    public void onResult(TicketResponseContext ticketResponseContext, TicketResult ticketResult) {
        LegacyLogUtils.warn("WnsLoginAgent", "login: finish(from WNS)");
        int resultCode = ticketResult.getResultCode();
        Bundle bundle = new Bundle();
        switch (resultCode) {
            case 0:
                AccountInfo info = ticketResult.getAccountInfo();
                if (info != null) {
                    LegacyLogUtils.info("WnsLoginAgent", "login: succeed. uid=" + info.getUserId().uid);
                    // Ticket migration: only when no ticket exists under the uid, a ticket found
                    // under the account name is removed from there and saved under the uid, so
                    // later lookups by uid find it.
                    A2Ticket uin = AccountManager.getDelegate().getA2Ticket(info.getUserId().uid);
                    if (uin == null) {
                        A2Ticket ticket = AccountManager.getDelegate().getA2Ticket(info.getAccountName());
                        if (ticket != null) {
                            LegacyLogUtils.debug("WnsLoginAgent", "deleteA2Ticket:" + info.getAccountName());
                            AccountManager.getDelegate().removeA2Ticket(info.getAccountName());
                            LegacyLogUtils.debug("WnsLoginAgent", "saveA2Ticket:" + info.getUserId().uid);
                            WnsLoginAgent.saveA2Ticket(info.getUserId().uid, ticket);
                        }
                    }
                    // Zero means no login time was set, so the current wall-clock time is stamped
                    // before saving.
                    if (info.getLoginTime() == 0) {
                        info.setLoginTime(System.currentTimeMillis());
                    }
                    // Stored record for this uid; it supplies nickname and logo whenever the
                    // extras don't carry new ones.
                    AccountInfo accountInfo = AccountManager.getAccountInfo(info.getUserId().uid);
                    if (this.loginArgs.getExtras().containsKey("nickname")) {
                        LegacyLogUtils.debug("WnsLoginAgent", "new nickname:" + this.loginArgs.getExtras().getString("nickname"));
                        info.setNickName(this.loginArgs.getExtras().getString("nickname"));
                    } else {
                        LegacyLogUtils.debug("WnsLoginAgent", "old nickname:" + accountInfo.getNickName());
                        info.setNickName(accountInfo.getNickName());
                    }
                    if (this.loginArgs.getExtras().containsKey("logo")) {
                        info.setLogo(this.loginArgs.getExtras().getString("logo"));
                    } else {
                        info.setLogo(accountInfo.getLogo());
                    }
                    // Gender has no fallback: without a "gender" extra the value already in info
                    // is kept.
                    if (this.loginArgs.getExtras().containsKey("gender")) {
                        info.setGender(this.loginArgs.getExtras().getInt("gender"));
                    }
                    LegacyLogUtils.debug("WnsLoginAgent", "saveAccountInfo:" + info.getUserId().uid);
                    WnsLoginAgent.saveAccountInfo(info.getUserId().uid, info);
                    // The success bundle carries the account under "account"; LoginResultAgent
                    // reads that key back.
                    bundle.putParcelable("account", this.host.convertToAccount(info));
                    notifyResult(0, bundle);
                } else {
                    // Code 0 but no account is reported as a failure, with fail_code set to the
                    // raw result code, 0.
                    LegacyLogUtils.error("WnsLoginAgent", "login: fail, account is null");
                    bundle.putInt("fail_code", resultCode);
                    notifyResult(-1, bundle);
                }
                return;
            // Result codes 1 and 2 both map to the fixed fail_code 16, e.g. code 2 gives result -1
            // with fail_code 16.
            case 1:
            case 2:
                bundle.putInt("fail_code", 16);
                notifyResult(-1, bundle);
                break;
            // Any other code passes through unchanged as fail_code, e.g. code 5 gives result -1
            // with fail_code 5.
            default:
                bundle.putInt("fail_code", resultCode);
                notifyResult(-1, bundle);
                break;
        }
        // Reached only for nonzero codes, since case 0 returns before the switch ends.
        LegacyLogUtils.info("WnsLoginAgent", "login: fail, resultCode=" + resultCode);
    }

    /**
     * Without a callback the result is only logged and dropped.
     */
    protected void notifyResult(int result, Bundle bundle) {
        LegacyLogUtils.info("WnsLoginAgent", "login: notify result " + result);
        if (this.callback != null) {
            this.callback.onLoginResult(result, bundle);
        }
    }
}
