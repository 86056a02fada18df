/*
 * Login agent whose results go to an AuthCallbackImpl instead of a LoginCallback. It reuses
 * BaseLoginAgent's ticket handling, with authCallback.agent as host, and on success attaches a
 * second set of login arguments to the bundle.
 */
package com.tencent.mv.account;

import android.os.Bundle;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoginResultAgent extends BaseLoginAgent {
    /**
     * Arguments attached to the success bundle as "login_args"; separate from the args passed to
     * super, which drive the nickname, logo and gender merge.
     */
    final LoginBasic.LoginArgs loginArgs;

    final AuthCallbackImpl authCallback;

    LoginResultAgent(AuthCallbackImpl authCallback, LoginBasic.LoginArgs args, LoginCallback loginCallback, LoginBasic.LoginArgs resultArgs) {
        super(authCallback.agent, args, loginCallback);
        this.authCallback = authCallback;
        this.loginArgs = resultArgs;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override // com.tencent.mv.account.BaseLoginAgent
    public void notifyResult(int result, Bundle bundle) {
        LegacyLogUtils.debug("WnsLoginAgent", "LoginStatus:" + AppContext.getAccountManager().getLoginStatus());
        // The LoginCallback given to super is never called from here, because this override sends
        // both outcomes to authCallback.
        switch (result) {
            case 0:
                bundle.putParcelable("login_args", this.loginArgs);
                bundle.putParcelable("account", bundle.getParcelable("account"));
                this.authCallback.notifyResult(0, bundle);
                return;
            default:
                // Failure keeps the fail_code set by BaseLoginAgent; a missing key reads back as 0
                // and a missing fail_msg as null.
                bundle.putInt("fail_code", bundle.getInt("fail_code"));
                bundle.putString("fail_msg", bundle.getString("fail_msg"));
                this.authCallback.notifyResult(-1, bundle);
                return;
        }
    }
}
