/*
 * Receives the service's auth outcome and counts code 0 as success, moving the manager to
 * LOGIN_SUCCEED or else NOT_LOGIN. It then queues an AuthNotifier on the caller's handler and
 * releases the wake lock that requestAuth acquired.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Handler;

class AuthResultHandler implements AuthCallback {
	final LoginManager manager;
	final Handler handler;
	final AuthCallback callback;

	AuthResultHandler(LoginManager manager, Handler handler, AuthCallback callback) {
		this.manager = manager;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void onAuthFinished(int resultCode, Bundle result) {
		boolean success = (resultCode == 0);
		manager.compareAndSetStatus((success ? LoginManager.LoginStatus.LOGIN_SUCCEED : LoginManager.LoginStatus.NOT_LOGIN));

		AuthNotifier run = new AuthNotifier(this, success, result, resultCode);
		manager.postOrRun(handler, run);
		manager.releaseWakeLock();
	}
}
