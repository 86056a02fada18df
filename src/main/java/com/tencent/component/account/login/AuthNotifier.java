/*
 * Runs on the caller's chosen thread to deliver an auth result. On success it pulls the login args
 * and account out of the result bundle for the manager's listener, then it hands the code and
 * bundle to the caller's callback when one exists.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

import com.tencent.component.account.Account;

class AuthNotifier implements Runnable {
	final AuthResultHandler owner;
	final boolean success;
	final Bundle result;
	final int resultCode;

	AuthNotifier(AuthResultHandler owner, boolean success, Bundle result, int resultCode) {
		super();
		this.owner = owner;
		this.success = success;
		this.result = result;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (success) {
			LoginBasic.LoginArgs loginArgs = (LoginBasic.LoginArgs) result.getParcelable("login_args");
			Account account = (Account) result.getParcelable("account");
			owner.manager.notifyLoginSucceeded(loginArgs, account);
		}

		if (owner.callback != null) {
			owner.callback.onAuthFinished(resultCode, result);
		}
	}
}
