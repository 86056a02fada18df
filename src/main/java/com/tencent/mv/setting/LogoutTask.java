/*
 * Performs the logout request from doInBackground. It builds the logout arguments for the current
 * account and records that account id on the fragment for LogoutCallback. It then hands over a
 * LogoutCallback that drives the fragment's teardown and the follow-up event.
 */
package com.tencent.mv.setting;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.thread.UIAsyncTask;
import com.tencent.mv.common.AppContext;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class LogoutTask extends UIAsyncTask<Void, Void, Void> {
    final SettingFragment fragment;

    LogoutTask(SettingFragment fragment) {
        this.fragment = fragment;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    protected Void doInBackground(Void... params) {
        LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
        args.id = AppContext.getLoginHelper().getAccountId();
        // Stored before the logout call, so the id is already set whenever LogoutCallback reads it
        // to post the event.
        this.fragment.logoutAccount = args.id;
        args.getExtras().putBoolean("fast_logout", false);
        args.getExtras().putBoolean("auto_re_login", false);
        args.getExtras().putBoolean("remember_token", false);
        AppContext.getAccountManager().logout(args, new LogoutCallback(this), null);
        // Completion is signalled through LogoutCallback rather than through the task result.
        return null;
    }
}
