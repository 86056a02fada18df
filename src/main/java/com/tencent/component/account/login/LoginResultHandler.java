/*
 * Receives the service's login outcome and keeps the request args for the later success notice.
 * Code 0 moves the status to LOGIN_SUCCEED and any other code moves it to NOT_LOGIN. It then
 * queues a LoginNotifier and releases the request's wake lock.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Handler;

class LoginResultHandler implements LoginCallback {
	final LoginManager manager;
	final Handler handler;
	final LoginBasic.LoginArgs args;
	final LoginCallback callback;

	LoginResultHandler(LoginManager manager, Handler handler, LoginBasic.LoginArgs args, LoginCallback callback) {
		this.manager = manager;
		this.handler = handler;
		this.args = args;
		this.callback = callback;
	}

	@Override
	public void onLoginResult(int resultCode, Bundle result) {
		boolean success = (resultCode == 0);
		manager.compareAndSetStatus((success ? LoginManager.LoginStatus.LOGIN_SUCCEED
				: LoginManager.LoginStatus.NOT_LOGIN));

		LoginNotifier run = new LoginNotifier(this, success, result, resultCode);
		manager.postOrRun(handler, run);
		manager.releaseWakeLock();
	}
}
