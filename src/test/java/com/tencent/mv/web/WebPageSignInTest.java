/*
 * Starts the app signed out, opens the help page from the settings, and sends showLoginView to the
 * page's web view client. It then waits for the AuthFragmentDialogFragment pop-up, clicks its
 * sign-in button, and waits until the page has reloaded and the pop-up is gone. The reload count
 * is taken before the bridge call so that earlier reloads cannot satisfy the wait. The final
 * checks confirm the account manager reports success and the uid is positive.
 */
package com.tencent.mv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.AccountViewIds;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.setting.SettingViewIds;
import com.tencent.mv.setting.SettingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, signed out: the help page's bridge call showLoginView shows the log-in pop-up;
 * signing in with QQ there closes it and reloads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageSignInTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void showLoginViewSignsInAndReloadsThePage() throws Exception {
        process = AppProcess.start();
        // The intent selects tab 0 of the home page and carries no sign-in, so the app stays
        // signed out.
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent("com.tencent.mv.SelectTabInHomePage").putExtra("KEY_TAB_POSITION", 0)).setup().get();
        final WebView webView = WebPageOpenViewTest.opens(tabs,
                SettingsPage.open(tabs).getView().findViewById(SettingViewIds.btn_help));
        final int reloads = shadowOf(webView).getReloadInvocations();

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "jsbridge://ui/showLoginView?p=" + Uri.encode("{}") + "#cb"));
        final FragmentManager fm = tabs.getSupportFragmentManager();
        // The wait's result is not asserted; the assertNotNull that follows reports a pop-up that
        // never appeared.
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() { return fm.findFragmentByTag("AuthFragmentDialogFragment") != null; }
        }, 5000);
        DialogFragment popup = (DialogFragment) fm.findFragmentByTag("AuthFragmentDialogFragment");
        assertNotNull(popup);
        popup.getDialog().findViewById(AccountViewIds.QQAuthButton).performClick();
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                // Both must hold together within 20 seconds: at least one reload beyond the
                // baseline, and the pop-up removed.
                return shadowOf(webView).getReloadInvocations() > reloads && fm.findFragmentByTag("AuthFragmentDialogFragment") == null;
            }
        }, 20000));
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, AppContext.getAccountManager().getLoginStatus());
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
    }
}
