/*
 * Gates auth, login and logout requests through a small status machine, so a new request is
 * refused while another is pending. Each accepted request takes a wake lock and hands a result
 * handler to the service. That handler later updates the status and releases the lock. It also
 * posts a notifier that informs the state listener and the caller's callback, either on the chosen
 * handler or through ThreadUtils. Queries skip the gate and go straight to the service.
 */
package com.tencent.component.account.login;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.tencent.component.account.Account;
import com.tencent.component.utils.ThreadUtils;

public class LoginManager<T extends Account> implements LoginBasic {
	public enum LoginStatus {
		NOT_LOGIN, LOGIN_PENDING, LOGIN_SUCCEED, LOGOUT_PENDING
	}

	private final PowerManager.WakeLock mWakeLock;
	private final LoginService mService;

	/**
	 * Volatile so getStatus can read it without the lock; every write goes through
	 * compareAndSetStatus under the monitor.
	 */
	private volatile LoginStatus mStatus = LoginStatus.NOT_LOGIN;

	private LoginStateListener<T> mListener;

	public LoginManager(Context context, LoginService service) {
		mService = service;
		PowerManager powerManager = (PowerManager) context.getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LoginManager");
		// Reference counted, so each acquire made by a request needs one release from its result
		// handler before the device may sleep again.
		mWakeLock.setReferenceCounted(true);
	}

	@Override
	public boolean requestAuth(LoginBasic.AuthArgs args, AuthCallback callback, Handler callbackTo) {
		// Example: a second requestLogin while the first is still LOGIN_PENDING fails this check
		// and returns false without touching the service or the wake lock.
		if (!compareAndSetStatus(LoginStatus.LOGIN_PENDING)) {
			return false;
		}
		acquireWakeLock();
		AuthResultHandler authCallback = new AuthResultHandler(this, callbackTo, callback);
		mService.auth(args, authCallback);
		return true;
	}

	@Override
	public boolean requestLogin(LoginBasic.LoginArgs args, LoginCallback callback, Handler callbackTo) {
		if (!compareAndSetStatus(LoginStatus.LOGIN_PENDING)) {
			return false;
		}
		acquireWakeLock();
		LoginResultHandler resultHandler = new LoginResultHandler(this, callbackTo, args, callback);
		mService.login(args, resultHandler);
		return true;
	}

	@Override
	public boolean requestLogout(LoginBasic.LogoutArgs args, LogoutCallback callback, Handler callbackTo) {
		if (!compareAndSetStatus(LoginStatus.LOGOUT_PENDING)) {
			return false;
		}
		acquireWakeLock();
		LogoutResultHandler resultHandler = new LogoutResultHandler(this, callbackTo, args,
				callback);
		mService.logout(args, resultHandler);
		return true;
	}

	@Override
	public Object dispatch(LoginRequest req) {
		return mService.query(req);
	}

	public LoginStatus getStatus() {
		return mStatus;
	}

	public void setListener(LoginStateListener<T> listener) {
		mListener = listener;
	}

	/**
	 * @return true if the status was updated to the given value
	 */
	protected boolean compareAndSetStatus(LoginStatus update) {
		// Locking on the manager makes the check and the write one step, so two threads racing
		// from NOT_LOGIN cannot both reach LOGIN_PENDING.
		synchronized (this) {
			boolean ok = true;
			switch (update) {
			case LOGIN_PENDING:
				// NOT_LOGIN => LOGIN_PENDING only
				ok = (mStatus == LoginStatus.NOT_LOGIN);
				break;
			case LOGIN_SUCCEED:
				// NOT_LOGIN => LOGIN_SUCCEED
				// LOGIN_PENDING => LOGIN_SUCCEED
				ok = (mStatus == LoginStatus.NOT_LOGIN || mStatus == LoginStatus.LOGIN_PENDING);
				break;
			case NOT_LOGIN:
				// any status => NOT_LOGIN
				break;
			case LOGOUT_PENDING:
				// NOT_LOGIN =====> LOGOUT_PENDING
				// LOGIN_SUCCEED => LOGOUT_PENDING
				ok = (mStatus == LoginStatus.NOT_LOGIN || mStatus == LoginStatus.LOGIN_SUCCEED);
				break;
			default:
				ok = false;
			}

			if (ok) {
				mStatus = update;
			}

			return ok;
		}
	}

	void notifyLoginSucceeded(LoginBasic.LoginArgs args, T account) {
		// Copying the field to a local keeps a concurrent setListener(null) from landing between
		// the null check and the call.
		LoginStateListener<T> listener = mListener;
		if (listener != null) {
			listener.onLogin(args, account);
		}
	}

	void notifyLogout(LoginBasic.LogoutArgs args) {
		LoginStateListener<T> listener = mListener;
		if (listener != null) {
			listener.onLogout(args);
		}
	}

	void postOrRun(Handler targetHandler, Runnable run) {
		if (targetHandler != null) {
			targetHandler.post(run);
		} else {
			ThreadUtils.post(run);
		}
	}

	private void acquireWakeLock() {
		try {
			mWakeLock.acquire();
		} catch (Throwable e) {
		}
	}

	final void releaseWakeLock() {
		try {
			mWakeLock.release();
		} catch (Throwable e) {
		}
	}
}
