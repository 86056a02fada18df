/*
 * Receives the account manager's login and logout notifications and forwards them to
 * LoginInitializer's onLoginSucceed and onLogoutSucceed. Both calls go through
 * LoginInitializer.getInstance(), so the static flags shared by every instance decide whether
 * setup or cleanup actually runs.
 */
package com.tencent.mv.common.init;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginStateListener;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.account.TinAccount;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoginListener implements LoginStateListener<TinAccount>
{
    final LoginInitializer initializer;

    LoginListener(final LoginInitializer initializer) {
        this.initializer = initializer;
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public void onLogin(final LoginBasic.LoginArgs loginArgs, final TinAccount loginAccount) {
    	LegacyLogUtils.info("LoginInitializer", "initialize onLogin");
        // If performAutoLogin already installed this uid, onLoginSucceed returns without repeating
        // setup.
        LoginInitializer.getInstance().onLoginSucceed(loginArgs, loginAccount);
    }
    
    @Override
    public void onLogout(final LoginBasic.LogoutArgs logoutArgs) {
        LoginInitializer.getInstance().onLogoutSucceed(logoutArgs);
    }
}
