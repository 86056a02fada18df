/*
 * Runs the backend sign-in that follows a QQ or WeChat authorization and reports how it ended. A
 * subclass calls onQqAuthSucceed or onWechatAuthSucceed, which sends AuthArgs to the account
 * manager with this fragment as the AuthCallback. onAuthFinished comes back, moves to the main
 * thread through AuthResultTask when needed, and handleAuthFinished either posts login event 4 or
 * passes the failure to onAuthFailure. authArgs and retryCount are shared so that a 600 failure
 * can be retried once with the same arguments. Failures show one reusable error dialog and then go
 * through scheduleTimeout.
 */
package com.tencent.mv.module.account.login.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import com.tencent.component.account.login.AuthCallback;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.account.login.LoginManager;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.AppDebug;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.IdRes;
import com.tencent.mv.module.account.StringIds;
import com.tencent.mv.module.account.thirdparty.QqAuthManager;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.data.UserInfoObj;

import java.util.concurrent.CountDownLatch;

public class AuthFragment extends TinBaseFragment implements AuthCallback
{
    
    private static final String            TAG                = AuthFragment.class.getSimpleName();

    /**
     * The last arguments passed to requestAuth; onAuthFailure reuses them for its single retry and
     * reads their type. Null until a QQ or WeChat authorization succeeds.
     */
    private LoginBasic.AuthArgs authArgs;
    /**
     * Counts retries for the current authArgs; each new authorization resets it to 0, and
     * onAuthFailure allows one.
     */
    private int                 retryCount;
    private String              errorCode          = "0";
    /**
     * Built on the first error and then reused, so repeated failures never stack dialogs.
     */
    private AlertDialog         errorDialog;

    public CountDownLatch       authLatch          = new CountDownLatch(1);

    /**
     * A single instance, so removeCallbacks in scheduleTimeout can find an earlier post and drop
     * it.
     */
    private final Runnable timeoutTask       = new AuthTimeoutTask(this);
    /**
     * Read only by scheduleTimeout: zero drops the listeners at once, and any other value re-arms
     * the timeout.
     */
    private long                pendingTimeout;

    public AuthFragment()
    {
        // keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        QZoneLog.info(TAG, "AuthFragment create");
        // CoverAuthFragment calls this before it builds its view, so a user who is already signed
        // in leaves this screen right away.
        refreshVisibility();
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        
        // Debug builds inflate the debug_sign menu and all other builds inflate the sign menu.
        if (AppDebug.isDebugEnabled())
            inflater.inflate(IdRes.debug_sign, menu);
        else
            inflater.inflate(IdRes.sign, menu);
    }

    /**
     * 已登录或正在登录时直接进入主界面
     */
    private void refreshVisibility()
    {
        LoginManager.LoginStatus loginStatus = AppContext.getAccountManager().getLoginStatus();
        // Both a finished sign-in and one still in flight skip this screen; any other status
        // leaves the screen showing.
        if (loginStatus == LoginManager.LoginStatus.LOGIN_SUCCEED
                || loginStatus == LoginManager.LoginStatus.LOGIN_PENDING)
        {
            
            isVisibleToUser();
            QZoneLog.debug(TAG, "BaseAuthFragment to MainUI, status=" + loginStatus);

        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 0:
                // Under request 0, RESULT_OK posts the same login-success event as a successful
                // auth, RESULT_CANCELED calls registerListeners, and any other result code does
                // nothing.
                if (resultCode == Activity.RESULT_OK)
                    postLoginSuccess(true);
                else if (resultCode == Activity.RESULT_CANCELED)
                    registerListeners();
                break;
            case 10100:
                // Only result 10101 under request 10100 is forwarded to QqAuthManager; other
                // results are dropped.
                if (resultCode == 10101)
                {
                    QqAuthManager.getInstance(getActivity()).handleQqLoginData(data);
                }
                break;
        }
    }
    
    /**
     * 进入主界面
     */
    private void isVisibleToUser()
    {
        Bundle args = new Bundle();
        // Opens tab 0 with empty arguments and then finishes this fragment's screen.
        TabLauncher.selectTab(0, getActivity(), args);
        finish();
    }

    @Override
    protected void onHostResult(int requestCode, int resultCode, Intent data)
    {
      super.onHostResult(requestCode, resultCode, data);
    
      // Request 260 initializes SignProxy again with the host activity; every other code only
      // reaches the superclass.
      if (requestCode == 260)
      {
          SignProxy.getInstance().initialize(getActivity());  
      }
    }

    protected void onWechatAuthSucceed(String openid)
    {
        QZoneLog.info(TAG, "onOAuthWeChatSucceed");
        // WeChat supplies only the openid, so token and expireTime are not set here.
        LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
        authArgs.id = openid;
        authArgs.type = "wechat";
        
        // The callback is this fragment, so the answer comes back through onAuthFinished.
        AppContext.getAccountManager().requestAuth(authArgs, this, null);
        
        // A new authorization starts a fresh retry budget, and its arguments are kept for the
        // retry in onAuthFailure.
        retryCount = 0;
        this.authArgs = authArgs;

        String strLoginByWhat = "WX";
        // commit stores "WX" before returning; CoverAuthFragment.onTabUnselected reads it back to
        // preselect the WeChat button.
        AppContext.getPreferencesManager().getDefaultPreferences().edit().putString("login_last_login_by_what", strLoginByWhat).commit();
    }

    protected void onQqAuthSucceed(String openid, String accessToken, long expiresIn)
    {
        QZoneLog.info(TAG, "onOAuthQQSucceed, openid:" + openid);

        LoginBasic.AuthArgs authArgs = new LoginBasic.AuthArgs();
        authArgs.id = openid;
        authArgs.token = accessToken;
        authArgs.type = "qq";
        // expiresIn is passed through unchanged as expireTime, together with the openid and the
        // token.
        authArgs.expireTime = expiresIn;

        AppContext.getAccountManager().requestAuth(authArgs, this, null);
        
        retryCount = 0;
        this.authArgs = authArgs;

        String lastLoginType = "QQ";
        // "QQ" is read back by CoverAuthFragment.onTabUnselected to preselect the QQ button.
        AppContext.getPreferencesManager().getDefaultPreferences().edit().putString("login_last_login_by_what", lastLoginType).commit();
    }

    /**
     * Handles failures of the third-party step itself, which CoverAuthFragment reports with type
     * "qq" or "wechat"; unlike onAuthFailure, it never retries.
     */
    protected void onAuthFailed(String type, int errorCode, String errorMessage)
    {
        showLoginError(type, errorCode, errorMessage);
        
        scheduleTimeout(type, errorCode, errorMessage);
        
        notifyAuthFailed(type, errorCode, errorMessage);
    }
    
    private void notifyAuthFailed(String type, int errorCode, String errorMessage)
    {
                
        
    }
    

    private void saveHostState(Bundle hostState)
    {
        String registerId = hostState.getString("register_id");
        String registerType = hostState.getString("register_type");
        UserInfoObj accountInfo = (UserInfoObj)hostState.getParcelable("account_info");
    }

    private void postLoginSuccess(boolean successOnReg)
    {
        QZoneLog.debug(TAG, "onLoginSuccess start post event");
      
        // Event 4 from source "login" is observed by CoverAuthFragment, which then moves on to the
        // guide or to the first tab.
        EventSource source = new EventSource("login");
        EventCenter.instance.post(source, 4, Event.EventRank.NORMAL, null);
    }

    private void onAuthFailure(int retCode, String msg)
    {   
        // 错误码 600 时用上次的参数重试一次
        if ((retCode == 600) && (this.authArgs != null) && (this.retryCount++ < 1)) 
        {
            AppContext.getAccountManager().requestAuth(this.authArgs, this, null);
        }
        else 
        { 
          // authType stays null when no authorization arguments have been kept.
          String authType = null; 
          if (this.authArgs != null) 
          { 
              authType = this.authArgs.type; 
          } 
          showLoginError(authType, retCode, msg); 

          scheduleTimeout(authType, retCode, msg); 
        } 
    }
    
    private void registerListeners()
    {
        
    }

    void unregisterListeners()
    {
        
    }

    protected void showLoginError(String type, int errorCode, String errorMessage)
    {
        // Nothing is shown once the fragment is no longer active.
        if (!isActive())
            return;

        if (this.errorDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setNegativeButton(StringIds.cancel, new CancelClickListener(this));
            this.errorDialog = builder.create();
        }

        // While the dialog is up, a new error is dropped instead of replacing the text.
        if (this.errorDialog.isShowing()) {
            return;
        }
        this.errorDialog.setTitle(StringIds.login_failed);
        // An empty message and the literal "null" both fall back to the generic tip; "null" is
        // what String.valueOf gives for a null message in CoverAuthFragment.onEventMainThread.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(StringIds.tin_login_fail_tips);
        }
        if (errorMessage.equals("null")) {
            errorMessage = getString(StringIds.tin_login_fail_tips);
        }
        if (AppDebug.isDebugEnabled()) {
            // Debug builds append the code: for example, code 600 with an empty message shows the
            // tip followed by (返回码：600).
            errorMessage = new StringBuilder(errorMessage).append("(返回码：").append(errorCode).append(")").toString();
        }
        this.errorDialog.setMessage(errorMessage);
        this.errorDialog.show();
    }

    protected void scheduleTimeout(String type, int errorCode, String errorMessage)
    {
        // With no pending timeout the listeners are dropped at once. Otherwise any queued
        // timeoutTask is removed and posted again, so just one runs, 180000 ms (3 minutes) after
        // the latest failure.
        if (this.pendingTimeout == 0L) {
            unregisterListeners();
        } else {
            AppContext.getMainHandler().removeCallbacks(this.timeoutTask);
            AppContext.getMainHandler().postDelayed(this.timeoutTask, 180000L);
        }
    }

    @Override
    public final void onAuthFinished(int result, Bundle hostState) {
        if (!isActive()) {
            return;
        }
        // The callback may arrive on another thread; off the main thread the result is wrapped in
        // AuthResultTask and posted.
        if (isMainThread()) {
            handleAuthFinished(result, hostState);
        }
        else {
            postRunnable(new AuthResultTask(this, result, hostState));
        }
    }

    protected void handleAuthFinished(int result, Bundle hostState) {
        QZoneLog.debug(TAG, "onAuthFinishedImpl result:" + result);
        // 0 is success. -1 is failure, with fail_code (default -1) and fail_msg read from
        // hostState. 1 passes the state to saveHostState, and other results are ignored.
        switch (result) {
            case 0:
                postLoginSuccess(false); break;
            case -1:
                onAuthFailure(hostState.getInt("fail_code", -1), hostState.getString("fail_msg")); break;
            case 1:
                saveHostState(hostState);
                break;
            default:
                break;
        }
    }
    
}
