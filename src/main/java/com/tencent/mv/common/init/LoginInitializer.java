/*
 * Coordinates login state in the main process: init wires login and logout notifications to this
 * class and tries an automatic login with the last account. Two static flags are shared by all
 * instances. autoLoginStarted lets only one auto-login request be sent per process, and loggedIn
 * lets setup and cleanup run once per login. onLoginSucceed installs the account into the login
 * helper, business manager, crash reporter and outbox; onLogoutSucceed ends the session and
 * decides whether the account is remembered.
 */
package com.tencent.mv.common.init;

import android.app.Application;
import android.content.SharedPreferences;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LegacyLogUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observable;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.report.monitor.CrashReporter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.upload.uinterface.UploadManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoginInitializer
        extends Observable
{
    private static final LoginInitializer INSTANCE = new LoginInitializer();
    /**
     * Set by onLoginSucceed and cleared by onLogoutSucceed or resetLogin; getAndSet makes each
     * transition take effect once even if two callbacks race.
     */
    private static final AtomicBoolean loggedIn = new AtomicBoolean(false);
    /**
     * Never cleared in this class, so once the first attempt has been made, later performAutoLogin
     * calls return false without requesting a login.
     */
    private static final AtomicBoolean autoLoginStarted = new AtomicBoolean(false);

    public LoginInitializer() {
        // dalvik verify hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static LoginInitializer getInstance() {
        return LoginInitializer.INSTANCE;
    }

    /**
     * Other processes do nothing; the listeners are registered before the auto-login attempt.
     */
    public void init(final Application application, final boolean isMainProcess) {
        if (isMainProcess) {
            AppContext.getAccountManager().setListener(new LoginListener(this));
            NotificationHelper.getInstance().registerLoginListeners();
            TinBusinessService.getInstance().registerEvents();
            this.performAutoLogin(false);
        }
    }

    /**
     * Returns true only if a login request was issued and accepted. Without forceAutoLogin, the
     * last account must have auto_login set in its extras; with it, any stored last account
     * qualifies. For example, after a logout with remember_token, auto_login is false, so
     * performAutoLogin(false) returns false while performAutoLogin(true) can still log in.
     */
    public boolean performAutoLogin(final boolean forceAutoLogin) {
        Boolean result = false;
        LegacyLogUtils.info("LoginInitializer", "performAutoLogin:" + forceAutoLogin);
        final TinAccount lastLogin = AppContext.getLoginHelper().getLastLoginAccount();
        if (lastLogin != null && (forceAutoLogin || lastLogin.getExtras().getBoolean("auto_login", false))) {
            LegacyLogUtils.info("LoginInitializer", "performAutoLogin uid:" + lastLogin.getId());
            if (!LoginInitializer.autoLoginStarted.getAndSet(true)) {
                final LoginBasic.LoginArgs loginArgs = new LoginBasic.LoginArgs();
                loginArgs.id = lastLogin.getId();
                loginArgs.type = lastLogin.getType();
                loginArgs.getExtras().putBoolean("push_enabled", true);
                LegacyLogUtils.info("LoginInitializer", "start login uid:" + lastLogin.getId() + ",type:" + lastLogin.getType());
                result = AppContext.getAccountManager().requestLogin(loginArgs, new LoginInitCallback(this), null);
                if (result) {
                    LegacyLogUtils.info("LoginInitializer", "login succeed");
                    TinAccount support2Account;
                    // A forced login of an account that lacks auto_login gets a new TinAccount
                    // built from it, marked auto_login true with a fresh timestamp, instead of
                    // modifying lastLogin.
                    if (!lastLogin.getExtras().getBoolean("auto_login", false)) {
                        support2Account = new TinAccount(lastLogin);
                        LegacyLogUtils.debug("LoginInitializer", "convertUserInfo2Account putBoolean EXTRA_AUTO_LOGIN true");
                        support2Account.getExtras().putBoolean("auto_login", true);
                        support2Account.getExtras().putLong("timestamp", System.currentTimeMillis());
                    }
                    else {
                        support2Account = lastLogin;
                    }
                    // Setup runs here as soon as the request is accepted; if the same account
                    // arrives again, onLoginSucceed returns early.
                    this.onLoginSucceed(loginArgs, support2Account);
                }
            }
        }
        return (boolean)result;
    }

    void onLoginSucceed(final LoginBasic.LoginArgs loginArgs, final TinAccount loginAccount) {
        LegacyLogUtils.debug("LoginInitializer", "on login");
        // When already logged in, the same uid returns at once. A different uid first runs logout
        // cleanup for the current account, which clears loggedIn, so the flag is set back to true
        // afterwards.
        if (LoginInitializer.loggedIn.getAndSet(true)) {
            final String currentAccountId = AppContext.getLoginHelper().getCurrentUid();
            if (currentAccountId != null && currentAccountId.equals(loginAccount.getId())) {
                LegacyLogUtils.info("LoginInitializer", "already login, account: " + loginAccount.getId());
                return;
            }
            LegacyLogUtils.info("LoginInitializer", "already login different account, current: " + currentAccountId + ", coming: " + loginAccount.getId());
            final LoginBasic.LogoutArgs logoutArgs = new LoginBasic.LogoutArgs();
            logoutArgs.id = currentAccountId;
            // With both flags false, onLogoutSucceed removes the previous account instead of
            // remembering it.
            logoutArgs.getExtras().putBoolean("auto_re_login", false);
            logoutArgs.getExtras().putBoolean("remember_token", false);
            this.onLogoutSucceed(logoutArgs);
            LoginInitializer.loggedIn.set(true);
        }
        LegacyLogUtils.info("LoginInitializer", "on login, account: " + loginAccount.getId() + ", nick: " + loginAccount.getExtras().getString("nickname") + ", logo: " + loginAccount.getExtras().getString("logo"));
        final Application application = AppContext.getApplication();
        AppContext.getLoginHelper().setCurrentAccount(loginAccount);
        AppContext.getBusinessManager().setCurrent(loginAccount);
        // A crash reporter failure is swallowed so it cannot abort the rest of login setup.
        try {
            CrashReporter.getInstance(application).install(loginAccount.getId(), true);
        }
        catch (Exception ex) {}
        // The retry delay comes from the WNSSettting/RetryInterval config entry and defaults to 2.
        Outbox.setContinueDelay(ConfigStore.getInstance().getInt("WNSSettting", "RetryInterval", 2));
        Outbox.getInstance().addToCache(loginAccount.getId(), TinRequestSession.class);
    }

    /**
     * Clears loggedIn without any logout cleanup, so the next onLoginSucceed runs full setup even
     * for the same account.
     */
    final void resetLogin() {
        LoginInitializer.loggedIn.set(false);
        LegacyLogUtils.info("LoginInitializer", "reset login");
    }

    /**
     * Clears the global music.last.playing flag with a synchronous commit, then posts login event
     * 1 whose params are Object[] { autoLoginSucceed }.
     */
    final void notifyAutoLoginResult(final boolean autoLoginSucceed) {
        final SharedPreferences prefs = AppContext.getPreferencesManager().getGlobalPreferences();
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("music.last.playing", false);
        edit.commit();
        QZoneLog.debug("LoginInitializer", "RESET music last play status");
        final EventSource eventSource = new EventSource("login");
        EventCenter.instance.post(eventSource, 1, Event.EventRank.NORMAL, new Object[] { autoLoginSucceed });
        LegacyLogUtils.info("LoginInitializer", "notify auto login " + (autoLoginSucceed ? "succeed" : "failed"));
    }

    void onLogoutSucceed(final LoginBasic.LogoutArgs logoutArgs) {
    	// A silent logout skips all handling, including clearing loggedIn.
    	if (!logoutArgs.getExtras().getBoolean("silent_logout")) {
            // getAndSet(false) lets only the first logout after a login do cleanup; a repeated
            // logout is only logged.
            if (!LoginInitializer.loggedIn.getAndSet(false)) {
                LegacyLogUtils.info("LoginInitializer", "not login or already logout, coming account: " + logoutArgs.id);
            }
            else {
                LegacyLogUtils.info("LoginInitializer", "on logout, account: " + logoutArgs.id);
                final String account = logoutArgs.id;
                final boolean autoReLogin = logoutArgs.getExtras().getBoolean("auto_re_login", false);
                final boolean rememberLogin = logoutArgs.getExtras().getBoolean("remember_token", false);
                // With auto_re_login set, the stored account is left as it is. Otherwise,
                // remember_token saves a copy with auto_login false as the last login, or clears
                // the last uid if no account is stored; without remember_token the account is
                // removed.
                if (!autoReLogin) {
                    if (rememberLogin) {
                        final TinAccount storedAccount = AppContext.getLoginHelper().getAccount(account);
                        if (storedAccount != null) {
                            final TinAccount lastAccount = new TinAccount(storedAccount);
                            LegacyLogUtils.debug("LoginInitializer", "convertUserInfo2Account putBoolean EXTRA_AUTO_LOGIN false");
                            lastAccount.getExtras().putBoolean("auto_login", false);
                            lastAccount.getExtras().putLong("timestamp", System.currentTimeMillis());
                            AppContext.getLoginHelper().setLastLoginAccount(lastAccount);
                        }
                        else {
                            AppContext.getLoginHelper().setLastLoginUid((String) null);
                        }
                    }
                    else {
                        AppContext.getLoginHelper().removeAccount(account);
                    }
                }
                // Business and upload state are cleared on every non-silent logout that gets past
                // the loggedIn check.
                AppContext.getBusinessManager().clear();
                UploadManager.getInstance().clear();
            }
        }
    }
}
