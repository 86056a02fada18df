/*
 * Login callback that reports an auto-login outcome to its LoginInitializer. Result code 0 counts
 * as success and notifies true. Any other code resets the login on the owner and then notifies
 * false.
 */
package com.tencent.mv.common.init;

import android.os.Bundle;

import com.tencent.component.account.login.LoginCallback;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LoginInitCallback implements LoginCallback
{
    final LoginInitializer owner;

    LoginInitCallback(LoginInitializer loginInitializer)
    {
        owner = loginInitializer;
        // Dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoginResult(int resultCode, Bundle data)
    {
        // Logs the account manager's current login status before branching, for every result code.
        LegacyLogUtils.debug("LoginInitializer", (new StringBuilder()).append("LoginStatus:").append(
                AppContext.getAccountManager().getLoginStatus()).toString());
        switch (resultCode)
        {
            case 0:
                LegacyLogUtils.info("LoginInitializer", "LoginManager.LoginCallback.RESULT_SUCCEED");
                owner.notifyAutoLoginResult(true);
                // Returning here skips the reset below, so only failed results reach resetLogin.
                return;

            default:
                LegacyLogUtils.info("LoginInitializer", "LoginManager.LoginCallback.RESULT_FAILED");
                break;
        }
        // The reset runs before the failure is reported to the owner.
        owner.resetLogin();
        owner.notifyAutoLoginResult(false);
    }
}
