/*
 * Delivers a login result on the chosen thread. On success it takes the account from the bundle
 * and reports it to the manager's listener with the original request args, then passes the code
 * and bundle to the caller's callback if set.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

import com.tencent.component.account.Account;

class LoginNotifier implements Runnable {
	final LoginResultHandler owner;
	final boolean success;
	final Bundle result;
	final int resultCode;

	LoginNotifier(LoginResultHandler owner, boolean success, Bundle result, int resultCode) {
		super();
		this.owner = owner;
		this.success = success;
		this.result = result;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (success) {
			Account account = (Account) result.getParcelable("account");
			owner.manager.notifyLoginSucceeded(owner.args, account);
		}
		if (owner.callback != null) {
			owner.callback.onLoginResult(resultCode, result);
		}
	}
}
