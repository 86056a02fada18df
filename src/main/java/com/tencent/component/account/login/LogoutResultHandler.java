/*
 * Handles the end of a logout with no outcome code. The status goes to NOT_LOGIN, which any state
 * allows, a LogoutNotifier is queued on the caller's handler, and the wake lock from requestLogout
 * is released.
 */
package com.tencent.component.account.login;

import android.os.Handler;

class LogoutResultHandler implements LogoutCallback {
	final LoginManager manager;
	final Handler handler;
	final LoginBasic.LogoutArgs args;
	final LogoutCallback callback;

	LogoutResultHandler(LoginManager manager, Handler handler, LoginBasic.LogoutArgs args, LogoutCallback callback) {
		this.manager = manager;
		this.handler = handler;
		this.args = args;
		this.callback = callback;
	}

	@Override
	public void onLogoutFinished() {
		manager.compareAndSetStatus(LoginManager.LoginStatus.NOT_LOGIN);
		LogoutNotifier run = new LogoutNotifier(this);
		manager.postOrRun(handler, run);
		manager.releaseWakeLock();
	}
}
