/*
 * Checks WeChat sign-in from the sign-in screen, from the button click through the guide to the
 * tabs. The wait loop drains started activities from both the application and the sign-in
 * activity. A start of WXEntryActivity is created on the spot so that WeChat's answer is
 * delivered, and the first other start ends the wait. The test then checks the stored login
 * method, the login status, the uid and the finished sign-in screen. It decodes the first login
 * request the server got and passes the guide to reach the tabs.
 */
package com.tencent.mv.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qq.taf.jce.JceInputStream;
import com.tencent.component.account.login.LoginManager;
import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.module.account.login.logic.GuideActivity;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.maintab.MainTabActivity;
import com.tencent.mv.wxapi.WXEntryActivity;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdLoginReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the app's start: WeChat sign-in (through WXEntryActivity) reaches the tabs, through the
 * interest guide of a new account, with a uin the server issued.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInFromStartTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void weChatSignInReachesTheTabs() throws Exception {
        process = AppProcess.start();
        final SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        sign.findViewById(AccountViewIds.WeiXinAuthButton).performClick();
        final Intent[] next = new Intent[1];
        // Records whether WXEntryActivity was started, so the test can prove the sign-in went
        // through it.
        final boolean[] viaWeChat = new boolean[1];
        AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // The start may be recorded on the sign-in activity instead of the application, so
                // both are checked.
                if (started == null) started = shadowOf(sign).getNextStartedActivity();
                if (started != null && started.getComponent() != null
                        && WXEntryActivity.class.getName().equals(started.getComponent().getClassName())) {
                    viaWeChat[0] = true;
                    // Only create is run, which is enough for the activity to take the answer;
                    // this start is not the one sought, so the wait goes on.
                    Robolectric.buildActivity(WXEntryActivity.class, started).create();
                } else if (started != null) {
                    next[0] = started;
                }
                // Only a start other than WXEntryActivity ends the wait.
                return next[0] != null;
            }
        }, 20000);
        // Fails here if nothing other than WXEntryActivity was started before the timeout.
        assertNotNull(next[0]);
        assertTrue(viaWeChat[0]);
        // A new account goes through the interest guide first.
        assertEquals(GuideActivity.class.getName(), next[0].getComponent().getClassName());
        // The preference records that the last sign-in used WeChat.
        assertEquals("WX", AppContext.getPreferencesManager().getDefaultPreferences().getString("login_last_login_by_what", ""));
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, AppContext.getAccountManager().getLoginStatus());
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
        // A successful sign-in finishes the sign-in screen.
        assertTrue(sign.isFinishing());
        // The server is asked as a WeChat sign-in (login type 3) of the app (id 1).
        WnsCmdLoginReq login = new WnsCmdLoginReq();
        // The first recorded login request is decoded from its bytes with a JCE input stream.
        login.readFrom(new JceInputStream(process.logins.get(0)));
        assertEquals(3, login.loginType);
        assertEquals(1, login.appId);
        // passGuide completes the guide and returns the intent for the tabs.
        Intent afterGuide = AppProcess.passGuide(Robolectric.buildActivity(GuideActivity.class, next[0]).setup().visible().get());
        assertEquals("com.tencent.mv.SelectTabInHomePage", afterGuide.getAction());
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, afterGuide).setup().get();
        AppProcess.print("MainTabActivity", tabs);
    }
}
