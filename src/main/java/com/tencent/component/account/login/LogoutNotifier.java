/*
 * Tells the manager's listener about the logout with its args, then calls the caller's callback if
 * any.
 */
package com.tencent.component.account.login;

class LogoutNotifier implements Runnable {
	final LogoutResultHandler owner;

	LogoutNotifier(LogoutResultHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.manager.notifyLogout(owner.args);
		if (owner.callback != null) {
			owner.callback.onLogoutFinished();
		}
	}
}
