package com.tencent.component.account.login;

import com.tencent.component.account.Account;

/**
 * Runs on the request's handler, or via ThreadUtils.post when it is null, before that request's
 * own callback.
 */
public interface LoginStateListener<T extends Account> {
	/**
	 * Invoked on login succeeded.
	 * 
	 * @param args
	 *            The credentials in which login, as provided by method
	 *            {@link LoginManager#requestLogin};
	 * @param account
	 *            the logged-in account.
	 */
	void onLogin(LoginBasic.LoginArgs args, T account);

	/**
	 * Invoked on logout succeeded.
	 * 
	 * @param args
	 *            The credentials in which logout, as provided by method
	 *            {@link LoginManager#requestLogout};
	 */
	void onLogout(LoginBasic.LogoutArgs args);
}
