/*
 * Signs in, opens settings, taps the exit entry and then the dialog's positive button. It then
 * checks that the sign-in activity was started, that the dialog closed and that the login helper's
 * uid went back to 0. Started intents are polled from both the application's shadow and the tab
 * activity's shadow, since either context may have started the next screen. The matching intent is
 * stored in a one-element array so that the anonymous condition can write to it.
 */
package com.tencent.mv.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mv.AppProcess;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.module.account.login.logic.SignActivity;
import com.tencent.mv.module.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the app's start: settings "退出登录" -> confirm "退出" logs the account out and returns to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    AppProcess process;

    @After
    public void stop() {
        if (process != null) process.close();
    }

    @Test
    public void logOutReturnsToSignIn() throws Exception {
        process = AppProcess.start();
        final MainTabActivity tabs = SettingsPage.tabs(process);
        // Precondition: the start really signed in, so the uid of 0 asserted at the end can only
        // come from the logout.
        assertTrue(AppContext.getLoginHelper().getUid() > 0);
        SettingFragment page = SettingsPage.open(tabs);
        page.getView().findViewById(SettingViewIds.btn_exit).performClick();
        assertTrue(page.exitDialog.isShowing());
        page.exitDialog.findViewById(ViewIds.positiveButton).performClick();
        final Intent[] signIn = new Intent[1];
        assertTrue(AppProcess.idleUntil(new AppProcess.Condition() {
            public boolean holds() {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (i == null) i = shadowOf(tabs).getNextStartedActivity();
                // getNextStartedActivity consumes each intent, so intents for other screens are
                // dropped. Once a SignActivity intent is seen it stays in signIn[0], and later
                // polls with empty queues still report success.
                if (i != null && i.getComponent() != null && SignActivity.class.getName().equals(i.getComponent().getClassName())) signIn[0] = i;
                return signIn[0] != null;
            }
        }, 10000));
        assertFalse(page.exitDialog.isShowing());
        assertEquals(0L, AppContext.getLoginHelper().getUid());
    }
}
