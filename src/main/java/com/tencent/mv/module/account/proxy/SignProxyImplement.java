/*
 * Gates features behind login. Each check method reads the status from AppContext's account
 * manager, treats a succeeded or pending login as signed in, and otherwise tries an automatic
 * login for the last stored account. If that also fails, checkSign, signWithCallback and
 * verifySign show DialogAuthContainerFragment over the given context, while isReady only logs. The
 * class keeps no fields; all state lives in the account manager, the login helper and
 * LoginInitializer.
 */
package com.tencent.mv.module.account.proxy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.account.TinAccount;
import com.tencent.mv.account.TinLoginManager;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.init.LoginInitializer;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.account.R;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.account.login.ui.DialogAuthContainerFragment;
import com.tencent.mv.proxy.sign.SignCallback;
import com.tencent.mv.proxy.sign.SignProxy;

public class SignProxyImplement extends SignProxy {

    @Override
    public void initialize(Context activity) {
         // NEW_TASK allows starting from a non-Activity context such as the application context;
         // CLEAR_TOP closes any activities above an existing SignActivity in the task.
         Intent intent = new Intent(activity, SignActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         activity.startActivity(intent);
    }

    @Override
    public boolean checkSign(Context activity) {
        // Stays false unless a branch below finds a signed-in, pending or auto-started login;
        // showing the dialog leaves it false.
        boolean isLogin = false;

        TinLoginManager manager = AppContext.getAccountManager();
        LoginManager.LoginStatus status = manager.getLoginStatus();
        // Pending counts as signed in, so no dialog is shown while a login is still in progress.
        if (status == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_SUCCEED");
            isLogin = true;
        } else if (status == LoginManager.LoginStatus.LOGIN_PENDING) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_PENDING");
            isLogin = true;
        } else {
            TinAccount lastAccount = AppContext.getLoginHelper().getLastLoginAccount();
            // Auto login is tried only when a last account exists and its extras hold auto_login
            // as false or not at all, since getBoolean defaults to false; && short-circuits, so
            // performAutoLogin is not called otherwise. Example: with no stored account the code
            // goes straight to the dialog; with a stored account that lacks the flag it calls
            // performAutoLogin(true), and a true result returns true.
            if (lastAccount != null && !lastAccount.getExtras().getBoolean("auto_login", false) &&
                    LoginInitializer.getInstance().performAutoLogin(true)) {
                  QZoneLog.debug("SignProxyImplement", "status performAutoLogin(true)");
                  isLogin = true;
            } else {
                QZoneLog.debug("SignProxyImplement", "status show SignDialog");
                // show the user login dialog
                DialogAuthContainerFragment signFragmentDialog = (DialogAuthContainerFragment) DialogAuthContainerFragment.newInstance("", "");
                signFragmentDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.login_dialog);
                // This cast throws ClassCastException for a Context that is not a
                // FragmentActivity, and it sits outside the try below.
                FragmentActivity ac = (FragmentActivity) activity;
                // Changes the host activity's own window background, and nothing here restores it
                // after the dialog closes.
                ac.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                try {
                    // If show fails, for example after the activity has saved its state, the error
                    // is logged and false is still returned.
                    signFragmentDialog.show(ac.getSupportFragmentManager(), "AuthFragmentDialogFragment");
                } catch (Exception e) {
                    QZoneLog.error("SignProxyImplement", "sign dialog show error:" + e.toString());
                }
            }
        }
        return isLogin;
    }

    @Override
    public boolean signWithCallback(Context activity, SignCallback callback) {
        // Same decision as checkSign, but the callback is handed only to the dialog, so when this
        // returns true the callback is not invoked here.
        boolean isLogin = false;

        TinLoginManager manager = AppContext.getAccountManager();
        LoginManager.LoginStatus status = manager.getLoginStatus();
        if (status == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_SUCCEED");
            isLogin = true;
        } else if (status == LoginManager.LoginStatus.LOGIN_PENDING) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_PENDING");
            isLogin = true;
        } else {
            TinAccount lastAccount = AppContext.getLoginHelper().getLastLoginAccount();
            if (lastAccount != null && !lastAccount.getExtras().getBoolean("auto_login", false) &&
                    LoginInitializer.getInstance().performAutoLogin(true)) {
                QZoneLog.debug("SignProxyImplement", "status performAutoLogin(true)");
                isLogin = true;
            } else {
                QZoneLog.debug("SignProxyImplement", "status show SignDialog");
                // show the user login dialog
                DialogAuthContainerFragment signFragmentDialog = (DialogAuthContainerFragment) DialogAuthContainerFragment.newInstance("", "");
                signFragmentDialog
                        .setStyle(DialogFragment.STYLE_NORMAL, R.style.login_dialog);
                FragmentActivity ac = (FragmentActivity) activity;
                ac.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                signFragmentDialog.setListener(callback);
                // Unlike checkSign, show is not wrapped in a try here, so its exceptions reach the
                // caller.
                signFragmentDialog.show(ac.getSupportFragmentManager(),
                        "AuthFragmentDialogFragment");
            }
        }
        return isLogin;
    }


    @Override
    public boolean verifySign(Context activity, String tag) {
        // Same decision as checkSign, except that tag becomes the dialog's first newInstance
        // argument where checkSign passes an empty string.
        boolean isLogin = false;

        TinLoginManager manager = AppContext.getAccountManager();
        LoginManager.LoginStatus status = manager.getLoginStatus();
        if (status == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_SUCCEED");
            isLogin = true;
        } else if (status == LoginManager.LoginStatus.LOGIN_PENDING) {
            QZoneLog.debug("SignProxyImplement", "status LOGIN_PENDING");
            isLogin = true;
        } else {
            TinAccount lastAccount = AppContext.getLoginHelper().getLastLoginAccount();
            if (lastAccount != null && !lastAccount.getExtras().getBoolean("auto_login", false) &&
                    LoginInitializer.getInstance().performAutoLogin(true)) {
                QZoneLog.debug("SignProxyImplement", "status performAutoLogin(true)");
                isLogin = true;
            } else {
                QZoneLog.debug("SignProxyImplement", "status show SignDialog");
                // show the user login dialog
                DialogAuthContainerFragment signFragmentDialog = (DialogAuthContainerFragment) DialogAuthContainerFragment.newInstance(tag, "");
                signFragmentDialog
                        .setStyle(DialogFragment.STYLE_NORMAL, R.style.login_dialog);
                FragmentActivity ac = (FragmentActivity) activity;
                ac.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                // As in signWithCallback, exceptions from show reach the caller.
                signFragmentDialog.show(ac.getSupportFragmentManager(),
                        "AuthFragmentDialogFragment");
            }
        }
        return isLogin;
    }

    @Override
    public boolean isReady() {
        // Runs the same status and auto-login checks with no UI and no Context, yet
        // performAutoLogin(true) can still start a login as a side effect.
        boolean isLogin = false;

        TinLoginManager manager = AppContext.getAccountManager();
        LoginManager.LoginStatus status = manager.getLoginStatus();
        if (status == LoginManager.LoginStatus.LOGIN_SUCCEED) {
            QZoneLog.debug("SignProxyImplement", "check status LOGIN_SUCCEED");
            isLogin = true;
        } else if (status == LoginManager.LoginStatus.LOGIN_PENDING) {
            QZoneLog.debug("SignProxyImplement", "check status LOGIN_PENDING");
            isLogin = true;
        } else {
            TinAccount lastAccount = AppContext.getLoginHelper().getLastLoginAccount();
            if (lastAccount != null && !lastAccount.getExtras().getBoolean("auto_login", false) &&
                    LoginInitializer.getInstance().performAutoLogin(true)) {
                QZoneLog.debug("SignProxyImplement", "check status performAutoLogin(true)");
                isLogin = true;
            } else {
                QZoneLog.debug("SignProxyImplement", "check status not login");
            }
        }
        return isLogin;
    }

}
